/*
 * Renders a text value as a CODE_128 barcode bitmap on a worker thread and then shows it in an
 * ImageView. The constructor stores the text and a weak reference to the view. doInBackground
 * encodes the text and paints the pixels. onPostExecute runs on the main thread and sets the
 * bitmap only if both the bitmap and the view still exist. Any Integer arguments passed to execute
 * are ignored.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.lang.ref.WeakReference;

public class BarcodeBitmapWorker extends AsyncTask<Integer, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewReference;
    private final String barcodeText;

    public BarcodeBitmapWorker(ImageView imageView, String barcodeText) {
        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<>(imageView);
        this.barcodeText = barcodeText;

    }

    // Heavy work, encode the visual with MultiFormatWriter.
    @Override
    protected Bitmap doInBackground(Integer... params) {
        // Stays null when the text is null or encoding throws, and onPostExecute then leaves the
        // view untouched.
        Bitmap barcodeBitmap = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        if (barcodeText != null) {
            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(barcodeText,
                        BarcodeFormat.CODE_128, 500, 500, null);
                int bitMatrixHeight = bitMatrix.getHeight();
                int bitMatrixWidth = bitMatrix.getWidth();

                // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for
                // pure black and white.
                barcodeBitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight,
                        Bitmap.Config.RGB_565);
                // The outer index runs across the width and the inner one down the height, so the
                // first argument of setPixel and get is the horizontal coordinate despite the
                // variable names.
                for (int y = 0; y < bitMatrixWidth; y++) {
                    for (int x = 0; x < bitMatrixHeight; x++) {
                        barcodeBitmap.setPixel(y, x, bitMatrix.get(y, x) ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (Exception e) {
                // Failures are only printed, so the method returns null.
                e.printStackTrace();
            }
        }

        return barcodeBitmap;
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Both checks are needed because a failed encode returns null and the view may already
        // have been collected.
        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
