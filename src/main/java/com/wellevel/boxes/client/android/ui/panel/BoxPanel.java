/*
 * Stacks boxes top to bottom in one vertical LinearLayout. The layout is both the native view and
 * the group that AndroidPanel's addBox appends to.
 */
package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.panel.BoxContainer;

/**
 * Boxes one under another.
 */
public class BoxPanel extends AndroidPanel implements BoxContainer {

    public BoxPanel(AndroidPlatform platform, Context context) {
        super(platform);
        this.view = this.group = newLine(context, Orientation.VERTICAL);
    }
}
