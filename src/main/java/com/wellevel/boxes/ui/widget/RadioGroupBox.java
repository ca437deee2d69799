/*
 * Builds a horizontal RadioGroup of options, each shown as a radio button, an icon and a spacer,
 * and maps the checked button back to the value it was added with. Each option gets a RadioEntry
 * holding its value, a view id taken from the nextId counter and its button; setSelectedValue and
 * getSelectedValue search these entries. Changes to the group, apart from repaint, are posted
 * through platform.runOnUiThread. Clicking the already checked button clears the selection.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.platform.Image;
import com.wellevel.toolkit.gui.base.widget.AbstractRadioGroupBox;

import java.util.Collection;
import java.util.Vector;

public class RadioGroupBox extends AbstractRadioGroupBox implements View.OnClickListener {

    /**
     * Links an option's value to the id and button created for it.
     */
    private class RadioEntry {

        public Object        value;
        public Integer       id;
        public RadioButton   button;

        public RadioEntry(Object value, Integer id, RadioButton button) {
            this.value  = value;
            this.id     = id;
            this.button = button;
        }

    }

    private AndroidPlatform platform;

    private Context            context;
    private RadioGroup         group;
    private RadioButton        selectedButton;

    /**
     * Next view id to assign; ids start at 0 and rise by one per option, so they are unique within
     * this group.
     */
    private Integer            nextId;
    private Collection<RadioEntry> entries;

    public RadioGroupBox(AndroidPlatform platform, Context context) {
        platform.releaseResources();
        this.platform       = platform;
        this.context        = context;
        this.selectedButton = null;
        this.nextId         = 0;
        this.entries        = new Vector<RadioEntry>();
        this.group          = new RadioGroup(this.context);
        this.group.setOrientation(RadioGroup.HORIZONTAL);
        this.group.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addOption(final Object value, final Image resource) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                RadioButton rd = new RadioButton(context);
                Integer id = nextId;
                nextId++;
                rd.setId(id);
                // Clicks come to this object's onClick, which tracks the last clicked button.
                rd.setOnClickListener(RadioGroupBox.this);
                rd.setSoundEffectsEnabled(false);

                RadioEntry entry = new RadioEntry(value, id, rd);

                entries.add(entry);

                group.addView(rd);

                ImageView iView = new ImageView(context);
                // Each option adds three children to the group: its button, a 55-by-55 icon padded
                // 15 from the top, and a 20-wide spacer. resource is dereferenced, so it must not
                // be null.
                iView.setLayoutParams(new ViewGroup.LayoutParams(55, 55));
                iView.setImageBitmap((Bitmap) resource.getContent());
                iView.setPadding(0, 15, 0, 0);

                group.addView(iView);

                // spacer between options
                View spacer = new View(context);
                spacer.setLayoutParams(new ViewGroup.LayoutParams(20, 55));

                group.addView(spacer);
            }
        });
    }

    @Override
    public void onClick(final View view) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                RadioButton button = (RadioButton) view;

                // A second click on the checked button clears it: setSelectedValue(null) finds no
                // entry unless one was added with a null value, and then clears the check.
                if (button == selectedButton) {
                    setSelectedValue(null);
                    selectedButton = null;
                } else {
                    selectedButton = button;
                }
            }
        });
    }

    @Override
    public void setSelectedValue(final Object value) {
        this.platform.runOnUiThread(new Runnable(){
            public void run() {
                for (RadioEntry entry : entries)
                    if (entry.value == value) {
                        group.check(entry.id);
                        return;
                    }

                group.clearCheck();
            }
        });
    }

    @Override
    public Object getSelectedValue() {
        // Read on the calling thread; when nothing is checked the group returns -1, which matches
        // no id, so the result is null.
        Integer id = this.group.getCheckedRadioButtonId();

        for (RadioEntry entry : this.entries)
            if (entry.id.equals(id))
                return entry.value;

        return null;
    }

    @Override
    public Object getNativeView() {
        return this.getGroup();
    }

    public View getGroup() {
        return this.group;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                group.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void repaint() {
        this.group.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                group.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                group.requestFocus();
            }
        });
    }
}
