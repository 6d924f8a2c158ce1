/*
 * Turns camera preview frames into a scanned text. onResume opens the camera once the permission
 * is held and no code has been read yet, surfaceCreated points its preview at the layout's
 * surface, and onPreviewFrame tries each frame with one shared reader. The first frame that
 * decodes sets decoded, releases the camera and swaps the surface for the result view; decoded
 * then keeps later frames and later resumes from touching the camera. acceptResult ends the screen
 * with the chosen text, and onPause always gives the camera back.
 */
package com.altarix.android.saveya.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.interfaces.ScanResultListener;
import com.altarix.android.saveya.utils.scanning.result.ResultButtonListener;
import com.altarix.android.saveya.utils.scanning.result.ScanResultHandler;
import com.altarix.android.saveya.utils.scanning.result.TextResultHandler;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads a barcode through the camera: each preview frame is decoded until one holds a code, whose
 * text is then offered with the result handler's buttons. The text accepted is returned as the
 * "SCAN_RESULT" extra.
 */
public final class BarcodeScannerActivity extends BaseActivity implements ScanResultListener, Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Reused for every frame; onPreviewFrame clears its state after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * Set once a frame holds a code and never cleared, so no later frame is decoded and onResume
     * does not reopen the camera after a result.
     */
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupMenu(new Menu.Builder((ViewGroup) findViewById(android.R.id.content))
                .setTitle(getString(R.string.title_scanner)));
        // Replaces the layout on each start, so the surface callback below is added to the new
        // surface each time.
        inflateContent(R.layout.activity_barcode_scanner);
        ((SurfaceView) findViewById(R.id.surface_scanner)).getHolder().addCallback(this);
        analyticsFacade.pushScreenView("BarcodeScanner");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera is opened only on a later resume, once the permission is held; a refusal
            // ends the screen in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 300);
        } else if (!decoded) {
            // Camera.open with no argument opens the first back-facing camera.
            camera = Camera.open();
            camera.setPreviewCallback(this);
            camera.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before the preview stops so no frame reaches onPreviewFrame
            // for a released camera; camera is nulled so a second call does nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without the camera nothing can be read.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (java.io.IOException e) {
                // Without a display the preview cannot run, so the camera is given back at once.
                releaseCamera();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Frames come in the camera's default NV21 format, whose first width * height bytes are the
     * luminance a barcode is read from.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoded) {
            return;
        }
        // The luminance source takes the whole frame: the crop starts at 0,0 and spans the full
        // preview size, unmirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Set before the camera is released because frames already queued may still arrive and
            // must be ignored.
            decoded = true;
            releaseCamera();
            showResult(new TextResultHandler(this, ResultParser.parseResult(result), result));
        } catch (ReaderException e) {
            // No code in this frame; the next one is tried.
        } finally {
            // Runs after both a hit and a miss, so no reader state from this frame carries into
            // the next.
            reader.reset();
        }
    }

    private void showResult(ScanResultHandler handler) {
        findViewById(R.id.surface_scanner).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txt_scan_result)).setText(handler.getDisplayText());
        LinearLayout buttons = (LinearLayout) findViewById(R.id.scan_result_buttons);
        // Clears buttons from an earlier result before adding one per handler button; each button
        // carries its index so its listener acts on that choice of the handler.
        buttons.removeAllViews();
        for (int i = 0; i < handler.getButtonCount(); i++) {
            Button button = new Button(this);
            button.setText(handler.getButtonLabel(i));
            button.setOnClickListener(new ResultButtonListener(handler, i));
            buttons.addView(button);
        }
        findViewById(R.id.scan_result).setVisibility(View.VISIBLE);
    }

    @Override
    public void acceptResult(String text) {
        // The text travels back under SCAN_RESULT with RESULT_OK, and the screen then closes.
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        finish();
    }
}
