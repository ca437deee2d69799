/*
 * Wraps a SeekBar whose range is fixed at 0..100. Reads come straight from the widget on the
 * caller's thread, while writes are posted to the UI thread.
 */
package com.wellevel.boxes.client.android.ui.box;

import android.content.Context;
import android.widget.SeekBar;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.box.Slider;

/**
 * Slider over 0..100 on a SeekBar.
 */
public class AndroidSlider extends AndroidBox implements Slider {

    private final SeekBar seekBar;

    public AndroidSlider(AndroidPlatform platform, Context context) {
        super(platform);
        this.seekBar = new SeekBar(context);
        this.seekBar.setMax(100);
        this.view = this.seekBar;
    }

    @Override
    public Integer getValue() {
        // Reads the widget directly, so a setValue still waiting on the UI thread is not reflected
        // yet.
        return this.seekBar.getProgress();
    }

    @Override
    public void setValue(final Integer value) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SeekBar clamps out-of-range values, so 150 shows as 100. A null value fails
                // unboxing here on the UI thread.
                AndroidSlider.this.seekBar.setProgress(value);
            }
        });
    }
}
