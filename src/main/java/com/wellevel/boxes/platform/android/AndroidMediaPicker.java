/*
 * Asks the activity, on the UI thread, to pick an image, then wraps the returned Android Bitmap in
 * the platform-neutral Image type before handing it to the caller's callback.
 */
package com.wellevel.boxes.platform.android;

import android.graphics.Bitmap;

import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.ui.client.api.platform.MediaPicker;

/**
 * Lets the user pick an image through the activity; the callback gets a BitmapHolder (null when
 * nothing could be read).
 */
public class AndroidMediaPicker implements MediaPicker {

    private AndroidPlatform platform;
    private MainClientAndroid activity;

    public AndroidMediaPicker(AndroidPlatform platform, MainClientAndroid activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void pickImage(final Callback callback) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidMediaPicker.this.activity.pickImage(new MainClientAndroid.BitmapCallback() {
                    @Override
                    public void onBitmapSelected(Bitmap bitmap) {
                        // A null bitmap reaches the callback as null, not as a BitmapHolder around
                        // null, so callers test the result itself rather than its content.
                        callback.onImagePicked(bitmap == null ? null : new BitmapHolder(bitmap));
                    }
                });
            }
        });
    }
}
