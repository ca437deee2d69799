/*
 * Lays boxes in one LinearLayout of the given orientation. The layout is both the native view and
 * the group that AndroidPanel's addBox appends each box's view to.
 */
package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.panel.Renderer;

/**
 * Boxes in a line of the given orientation.
 */
public class AndroidRenderer extends AndroidPanel implements Renderer {

    public AndroidRenderer(AndroidPlatform platform, Context context, Orientation orientation) {
        super(platform);
        this.view = this.group = newLine(context, orientation);
    }
}
