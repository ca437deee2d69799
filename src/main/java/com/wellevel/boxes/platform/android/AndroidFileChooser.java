/*
 * Forwards a file request to the activity on the UI thread; the activity gets the caller's
 * callback directly, so reporting the chosen file's bytes is the activity's job.
 */
package com.wellevel.boxes.platform.android;

import android.content.Context;

import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.ui.client.api.platform.FileChooser;

/**
 * Lets the user choose a file through the activity; the callback gets its bytes.
 */
public class AndroidFileChooser implements FileChooser {

    private AndroidPlatform platform;
    private MainClientAndroid activity;
    private Context context;

    public AndroidFileChooser(AndroidPlatform platform, MainClientAndroid activity, Context context) {
        this.platform = platform;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void chooseFile(final Callback callback) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback passes through untouched; this class never calls it itself.
                AndroidFileChooser.this.activity.chooseFile(callback);
            }
        });
    }
}
