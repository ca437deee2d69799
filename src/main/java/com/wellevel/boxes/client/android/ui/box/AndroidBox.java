package com.wellevel.boxes.client.android.ui.box;

import android.view.View;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.box.Box;

/**
 * Shared base of the Android boxes: the platform and the native view, with the Box methods posted
 * to the UI thread as the widgets do them.
 */
public abstract class AndroidBox implements Box {

    protected final AndroidPlatform platform;
    /** The native view; each subclass sets it in its constructor. */
    protected View view;

    protected AndroidBox(AndroidPlatform platform) {
        platform.releaseResources();
        this.platform = platform;
    }

    /**
     * Null until the subclass constructor has set it.
     */
    @Override
    public Object getNativeView() {
        return this.view;
    }

    @Override
    public void setVisible(final Boolean visible) {
        // visible must not be null; it is unboxed on the UI thread. GONE rather than INVISIBLE, so
        // a hidden box gives up its layout space.
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidBox.this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setEnabled(final Boolean enabled) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidBox.this.view.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidBox.this.view.requestFocus();
            }
        });
    }

    @Override
    public void repaint() {
        // postInvalidate may be called from any thread, so unlike the other methods this is not
        // posted.
        this.view.postInvalidate();
    }
}
