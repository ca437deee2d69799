/*
 * Wraps android.widget.ToggleButton in a style chosen at construction. isChecked reads straight
 * from the widget, while setChecked is posted to the UI thread.
 */
package com.wellevel.boxes.client.android.ui.box;

import android.content.Context;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.ButtonStyle;
import com.wellevel.ui.client.api.box.ToggleButton;

/**
 * On/off button, NORMAL or SMALL like ButtonBox.
 */
public class AndroidToggleButton extends AndroidBox implements ToggleButton {

    private final android.widget.ToggleButton button;

    public AndroidToggleButton(AndroidPlatform platform, Context context, ButtonStyle style) {
        super(platform);
        // NORMAL uses the default button style. SMALL passes buttonStyleSmall as the default style
        // attribute. Any other constant throws, and a null style throws NullPointerException at
        // the switch itself.
        switch (style) {
        case NORMAL:
            this.button = new android.widget.ToggleButton(context);
            break;
        case SMALL:
            this.button = new android.widget.ToggleButton(context, null,
                    android.R.attr.buttonStyleSmall);
            break;
        default:
            // Only NORMAL and SMALL are supported, as for ButtonBox.
            throw new RuntimeException();
        }
        // Clicking this button plays no sound.
        this.button.setSoundEffectsEnabled(false);
        this.view = this.button;
    }

    @Override
    public Boolean isChecked() {
        // Read directly, so it can lag a setChecked that is still waiting on the UI thread.
        return this.button.isChecked();
    }

    @Override
    public void setChecked(final Boolean checked) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidToggleButton.this.button.setChecked(checked);
            }
        });
    }
}
