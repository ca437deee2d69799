/*
 * Shows a determinate horizontal Android ProgressBar whose maximum and progress come from the
 * toolkit base class. The bar is set up from getMax() and getProgress() once in the constructor,
 * and onProgressChanged copies getProgress() to the bar after each change. The visibility, enabled
 * and focus setters post their view changes through platform.runOnUiThread.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.toolkit.gui.base.widget.AbstractProgressBox;

public class ProgressBox extends AbstractProgressBox {

    private AndroidPlatform platform;
    private ProgressBar progressBar;

    public ProgressBox(AndroidPlatform platform, Context context, int max) {
        // The base class must receive max first so that getMax() below returns it.
        super(max);

        platform.releaseResources();
        this.platform = platform;
        this.progressBar =
            new ProgressBar(
                    context,
                    null,
                    android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        this.progressBar.setIndeterminate(false);
        this.progressBar.setMax(this.getMax());
        this.progressBar.setProgress(this.getProgress());
    }

    @Override
    protected void onProgressChanged(int value) {
        // Reads the stored progress rather than the value argument, and updates the bar on the
        // calling thread without runOnUiThread.
        this.progressBar.setProgress(this.getProgress());
    }

    @Override
    public Object getNativeView() {
        return this.progressBar;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void repaint() {
        this.progressBar.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                progressBar.requestFocus();
            }
        });
    }

}
