/*
 * One LinearLayout, horizontal or vertical, is both the native view and the box container. Its
 * width is fixed once, at construction, to a percentage of the platform's content width.
 */
package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;
import android.view.ViewGroup;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.panel.FillPanel;

/**
 * Its boxes in a row (a column when vertical) taking fillX percent of the content width.
 */
public class AndroidFillPanel extends AndroidPanel implements FillPanel {

    public AndroidFillPanel(AndroidPlatform platform, Context context, Integer fillX,
            boolean vertical) {
        super(platform);
        this.view = this.group = newLine(context,
                vertical ? Orientation.VERTICAL : Orientation.HORIZONTAL);
        // Multiplying before dividing keeps integer precision: a 720-pixel content width with
        // fillX 50 gives 360. Nothing here recomputes the width if the content width changes
        // later.
        this.view.setLayoutParams(new ViewGroup.LayoutParams(
                platform.getContentWidth() * fillX / 100, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
