/*
 * Wraps an Android ImageView as a toolkit image box: setImage unpacks the Image's content as a
 * Bitmap and shows it, and other calls forward to the same view. setImage and the visibility,
 * enabled and focus setters are each posted through platform.runOnUiThread, so callers need not be
 * on the UI thread. getView and getNativeView both return the one ImageView.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.platform.Image;
import com.wellevel.toolkit.gui.base.widget.AbstractImageBox;

public class ImageBox extends AbstractImageBox {

    private AndroidPlatform platform;
    private ImageView imageView;

    public ImageBox(AndroidPlatform platform, Context context) {
        platform.releaseResources();
        this.platform = platform;
        this.imageView = new ImageView(context);
    }

    @Override
    public void setImage(final Image value) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                // A null Image, or one whose content is null, clears the view; otherwise the
                // content must be a Bitmap or the cast throws on the UI thread.
                if (value != null && value.getContent() != null)
                    imageView.setImageBitmap((Bitmap) value.getContent());
                else
                    imageView.setImageBitmap(null);
            }
        });
    }

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    public View getView() {
        return this.imageView;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                // Hiding uses GONE, so the view gives up its layout space rather than leaving a
                // gap.
                imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void repaint() {
        // postInvalidate may be called from any thread, so this one call skips runOnUiThread.
        this.imageView.postInvalidate();
    }

    /**
     * Like setVisible, this runs on the UI thread, so it may be called from any thread.
     */
    @Override
    public void setEnabled(final Boolean enabled) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                imageView.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                imageView.requestFocus();
            }
        });
    }

}
