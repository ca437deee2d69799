/*
 * Wraps an Android ImageButton as a framework image button in one of three styles; TINY is built
 * as a TinyButton. Image, visibility, enabled state and focus changes are wrapped in Runnables
 * handed to platform.runOnUiThread. The click listener and repaint act on the button directly.
 * Clicks are reported to the framework ClickListener with this box as the source, which WebBox
 * uses to tell its navigation buttons apart.
 */
package com.wellevel.boxes.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.boxes.platform.android.impl.view.TinyButton;
import com.wellevel.ui.client.api.platform.Image;
import com.wellevel.framework.ui.box.support.types.ButtonStyle;
import com.wellevel.framework.ui.box.support.types.ClickListener;
import com.wellevel.framework.ui.box.widget.ImageButtonBoxBase;

public class ImageButtonBox extends ImageButtonBoxBase {

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    private AndroidPlatform platform;
    private ImageButton imageButton;

    public ImageButtonBox(AndroidPlatform platform,
            Activity activity, Context context, ButtonStyle style) {

        platform.releaseResources();
        this.platform = platform;

        // Accepts TINY as well as NORMAL and SMALL, unlike ButtonBox, which throws for anything
        // but the first two.
        switch (style) {
        case NORMAL:
            this.imageButton = new ImageButton(context);
            break;
        case SMALL:
            this.imageButton = new ImageButton(context, null,
                    android.R.attr.buttonStyleSmall);
            break;
        case TINY:
            this.imageButton = new TinyButton(platform,
                    context, TinyButton.Style.TINY, null, null);
            break;
        }
        // Turns off the system click sound, whichever button class was built above.
        this.imageButton.setSoundEffectsEnabled(false);
    }

    public View getView() {

        return this.imageButton;
    }

    @Override
    public void setVisible(final Boolean visible) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ImageButtonBox.this.imageButton
                        .setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setImage(final Image image) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The image's content must be an Android Bitmap; the cast fails inside the posted
                // Runnable otherwise.
                ImageButtonBox.this.imageButton.setImageBitmap((Bitmap) image
                        .getContent());
            }
        });
    }

    @Override
    public void setClickListener(final ClickListener listener) {

        // Registered directly rather than through runOnUiThread. Unlike ButtonBox, focus is not
        // cleared before notifying.
        this.imageButton.setOnClickListener(new ImageButton.OnClickListener() {

            @Override
            public void onClick(View view) {

                listener.onClick(ImageButtonBox.this);
            }
        });
    }

    @Override
    public void repaint() {

        // postInvalidate may be called from threads other than the UI thread.
        this.imageButton.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ImageButtonBox.this.imageButton.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ImageButtonBox.this.imageButton.requestFocus();
            }
        });
    }
}
