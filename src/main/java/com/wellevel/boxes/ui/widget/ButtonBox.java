/*
 * Wraps an Android Button as a framework button box in the NORMAL or SMALL style. Text, icon,
 * visibility, enabled state and focus changes are wrapped in Runnables handed to
 * platform.runOnUiThread. The click listener, repaint and getView act on the button directly.
 * Clicks clear the button's focus and then report this box, not the Android view, to the
 * framework's ClickListener.
 */
package com.wellevel.boxes.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.platform.Image;
import com.wellevel.framework.ui.box.support.types.ButtonStyle;
import com.wellevel.framework.ui.box.support.types.ClickListener;
import com.wellevel.framework.ui.box.widget.ButtonBoxBase;

public class ButtonBox extends ButtonBoxBase {

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    private AndroidPlatform platform;
    private Button button;

    public ButtonBox(final AndroidPlatform platform, Activity activity, Context context,
            ButtonStyle style) {
        platform.releaseResources();
        this.platform = platform;

        // Only NORMAL and SMALL are built here. Any other style, such as TINY, which
        // ImageButtonBox does accept, throws a RuntimeException, so the box is never left without
        // a button.
        switch (style) {
        case NORMAL:
            this.button = new Button(context);
            break;
        case SMALL:
            this.button = new Button(context, null,
                    android.R.attr.buttonStyleSmall);
            break;
        default:
            throw new RuntimeException();
        }
        // Turns off the system click sound for this button, as every box in this package does for
        // its widget.
        this.button.setSoundEffectsEnabled(false);
    }

    public View getView() {

        return this.button;
    }

    @Override
    public void setVisible(final Boolean visible) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ButtonBox.this.button.setVisibility(visible ? View.VISIBLE
                        : View.GONE);
            }
        });
    }

    @Override
    public void setText(final String label) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ButtonBox.this.button.setText(label);
            }
        });
    }

    @Override
    public void setIcon(final Image image, final String label) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The image's content must be an Android Bitmap; anything else fails this cast
                // inside the posted Runnable.
                Bitmap bm = (Bitmap) image.getContent();
                Drawable d = new BitmapDrawable(bm);
                // setCompoundDrawables uses the drawable's bounds as given, so without setting
                // them to the bitmap's size (for example 0,0,48,48) the icon would have empty
                // bounds and not show.
                d.setBounds(0, 0, bm.getWidth(), bm.getHeight());
                ButtonBox.this.button.setCompoundDrawables(d, null, null, null);
            }
        });
        // Prefixes the label with one space to separate it from the icon on the left, so "Save"
        // becomes " Save". setText makes its own runOnUiThread call, after the icon Runnable has
        // been handed over.
        this.setText(" " + label);
    }

    @Override
    public void setClickListener(final ClickListener listener) {

        // Registered straight on the button, not through runOnUiThread.
        this.button.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Focus is cleared before the framework listener runs, so the button does not stay
                // focused after a click.
                ButtonBox.this.button.clearFocus();
                listener.onClick(ButtonBox.this);
            }
        });
    }

    @Override
    public void repaint() {

        // postInvalidate is Android's variant of invalidate that may be called from threads other
        // than the UI thread.
        this.button.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ButtonBox.this.button.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                ButtonBox.this.button.requestFocus();
            }
        });
    }
}
