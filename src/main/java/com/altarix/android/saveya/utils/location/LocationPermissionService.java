/*
 * On each intent, fills permissionsManager from the application's object graph and asks it for the
 * fine location permission.
 */
package com.altarix.android.saveya.utils.location;

import javax.inject.Inject;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;

import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.permissions.PermissionsManager;

public class LocationPermissionService extends IntentService {
    @Inject
    PermissionsManager permissionsManager;

    public LocationPermissionService() {
        super("LocationPermissionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ((DaggerApplication) getApplicationContext()).inject(this);
        // Injection must happen first, since permissionsManager is null until the application
        // injects it.
        permissionsManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
