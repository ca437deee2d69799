package com.wellevel.boxes.platform.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wellevel.ui.client.api.platform.Image;

/**
 * Image backed by an Android Bitmap.
 */
public class BitmapHolder implements Image {

    private Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Decodes the bytes; throws when they are no image (createImage turns that into null).
     */
    public BitmapHolder(AndroidPlatform platform, byte[] data) {
        this.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray returns null for bytes it cannot decode. Throwing here means this
        // constructor never leaves a null bitmap; a null array throws earlier, at data.length.
        if (this.bitmap == null) {
            throw new IllegalArgumentException("Bytes are no image");
        }
    }

    @Override
    public Object getContent() {
        return this.bitmap;
    }
}
