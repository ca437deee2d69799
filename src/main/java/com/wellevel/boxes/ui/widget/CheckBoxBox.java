/*
 * Wraps an Android CheckBox as a framework check box. Text, checked state, visibility, enabled
 * state and focus changes are wrapped in Runnables handed to platform.runOnUiThread. isChecked,
 * repaint and the change listener act on the widget directly. Every checked-state change is
 * reported to the framework ChangeListener with the box itself.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.ChangeListener;
import com.wellevel.framework.ui.box.widget.CheckBoxBase;

public class CheckBoxBox extends CheckBoxBase {

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    private AndroidPlatform platform;
    private CheckBox checkBox;

    public CheckBoxBox(AndroidPlatform platform,
            Context context) {
        platform.releaseResources();
        this.platform = platform;
        this.checkBox = new CheckBox(context);
        this.checkBox.setSoundEffectsEnabled(false);
    }

    /**
     * Protected, so label text is set through the base class rather than by callers of this box.
     */
    @Override
    protected void setText(final String label) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CheckBoxBox.this.checkBox.setText(label);
            }
        });
    }

    @Override
    public Boolean isChecked() {

        // Reads the widget directly, while setChecked goes through platform.runOnUiThread.
        return this.checkBox.isChecked();
    }

    @Override
    public void setChecked(final Boolean checked) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CheckBoxBox.this.checkBox.setChecked(checked);
            }
        });
    }

    public View getView() {

        return this.checkBox;
    }

    @Override
    public void setVisible(final Boolean visible) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CheckBoxBox.this.checkBox.setVisibility(visible ? View.VISIBLE
                        : View.GONE);
            }
        });
    }

    @Override
    public void repaint() {

        // postInvalidate may be called from threads other than the UI thread.
        this.checkBox.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CheckBoxBox.this.checkBox.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CheckBoxBox.this.checkBox.requestFocus();
            }
        });
    }

    @Override
    public void setChangeListener(final ChangeListener listener) {

        // Android calls OnCheckedChangeListener on every change of state, including one made by
        // setChecked in code. So setChecked also triggers listener.onChange when the value
        // actually changes.
        this.checkBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton button,
                            boolean checked) {

                        // The new state is not passed on; listeners read it back through
                        // isChecked().
                        listener.onChange(CheckBoxBox.this);
                    }
                });
    }

}
