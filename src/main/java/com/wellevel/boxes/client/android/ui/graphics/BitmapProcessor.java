package com.wellevel.boxes.client.android.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Resizes and rotates bitmaps; both give null for null.
 */
public class BitmapProcessor {

    /** A copy whose longer side is size, the aspect ratio kept. */
    public Bitmap resize(Bitmap bitmap, Integer size) {
        if (bitmap == null) {
            return null;
        }
        // For example, 4000x3000 resized to 800 gives a scale of 0.2 and a result of 800x600.
        double scale = (double) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max(1, ...) keeps a very thin side at least one pixel, as createScaledBitmap
        // rejects zero sizes.
        return Bitmap.createScaledBitmap(bitmap,
                Math.max(1, (int) Math.round(bitmap.getWidth() * scale)),
                Math.max(1, (int) Math.round(bitmap.getHeight() * scale)), true);
    }

    /** A copy turned 90 degrees clockwise. */
    public Bitmap rotate(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Width and height swap, so 400x300 comes out as 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }
}
