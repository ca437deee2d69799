package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellevel.boxes.client.android.ui.box.AndroidBox;
import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.panel.Panel;

/**
 * Shared base of the Android panels: the ViewGroup the boxes go into, which may sit inside the
 * native view (a scroll view) or be the native view itself.
 */
public abstract class AndroidPanel extends AndroidBox implements Panel {

    /** Where the boxes' views go; each subclass sets it in its constructor. */
    protected ViewGroup group;

    protected AndroidPanel(AndroidPlatform platform) {
        super(platform);
    }

    /**
     * The outer native view, which can differ from group, for example a scroll view around it.
     */
    public View getView() {
        return this.view;
    }

    @Override
    public void addBox(Box box) {
        // Appends at the end with the view's own params.
        this.addView((View) box.getNativeView(), null, -1);
    }

    /**
     * Posts the adding of a view at index (-1 for the end); null params keep the view's own
     * layout params or the group's default.
     */
    protected void addView(final View child, final ViewGroup.LayoutParams params, final int index) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With null params, addView(child, index) uses the child's layout params if it has
                // them, else the group's default ones. Index -1 appends.
                if (params == null) {
                    AndroidPanel.this.group.addView(child, index);
                } else {
                    AndroidPanel.this.group.addView(child, index, params);
                }
            }
        });
    }

    /** A LinearLayout of the given orientation. */
    protected static LinearLayout newLine(Context context, Orientation orientation) {
        LinearLayout line = new LinearLayout(context);
        // Any orientation but HORIZONTAL gives a vertical line.
        line.setOrientation(orientation == Orientation.HORIZONTAL ? LinearLayout.HORIZONTAL
                : LinearLayout.VERTICAL);
        return line;
    }
}
