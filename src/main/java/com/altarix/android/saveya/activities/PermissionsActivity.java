/*
 * Screen that asks the user whether to grant one runtime permission, named by the launching
 * intent's "PERM" extra. Declining stores a "gpsPolling" flag through MemoryOperator and shows a
 * message that closes the screen when cancelled. Accepting starts the system permission request,
 * and the activity finishes as soon as any result comes back.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Inject;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.fragments.dialogs.ModalHelper;
import com.altarix.android.saveya.views.builders.Menu;

import java.util.Arrays;

public class PermissionsActivity extends BaseActivity {

    @Inject MemoryOperator memoryOperator;
    /**
     * Read once in onCreate and used as the only entry of the permission request.
     */
    private String permissionName;

    private void setUpButtons() {

        findViewById(R.id.btn_no_location).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Written before the message appears, so the choice is recorded even if the dialog
                // is never cancelled.
                memoryOperator.putBoolean("gpsPolling", true);
                ModalHelper.newInstance().showMessageWithCancel(PermissionsActivity.this, getString(R.string.polling_permission_denied), new DialogInterface.OnCancelListener()  {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        finish();
                    }
                });
            }
        });

        findViewById(R.id.btn_use_location).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                requestPermission();
            }
        });
    }

    private void requestPermission() {

        Log.d("SHOWING","DIALOG");
        // Request code 200 is not checked in onRequestPermissionsResult, which finishes for any
        // code.
        ActivityCompat.requestPermissions(this, new String[]{permissionName}, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        super.inject(this);

        permissionName = getIntent().getStringExtra("PERM");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.d("GRANT RESULTS", Arrays.toString(grantResults));
        // Finishes whether or not the permission was granted; grantResults is only logged.
        finish();
    }

    @Override
    protected void onStart() {

        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_permissions_activity)));

        // Inflated before setUpButtons because the buttons are looked up in this layout.
        inflateContent(R.layout.activity_permission);
        setUpButtons();
    }
}
