/*
 * Builds a vertical ScrollView holding one vertical LinearLayout. Boxes added through AndroidPanel
 * go into that line, and the scroll view is the native view. The size constraint only decides the
 * line's width inside the scroll.
 */
package com.wellevel.boxes.client.android.ui.box;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.wellevel.boxes.client.android.ui.panel.AndroidPanel;
import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.ScrollArea;

/**
 * A vertical scroll of boxes whose content wraps its width (WRAP) or fills it (FILL).
 */
public class AndroidScrollArea extends AndroidPanel implements ScrollArea {

    public AndroidScrollArea(AndroidPlatform platform, Context context,
            ScrollArea.SizeConstraint sizeConstraint) {
        super(platform);
        ScrollView scroll = new ScrollView(context);
        this.group = newLine(context, Orientation.VERTICAL);
        // FILL gives the line MATCH_PARENT width so it spans the scroll view, and any other
        // constraint, null included, wraps its content. The height always wraps, so the content
        // can grow taller than the scroll view and scroll.
        scroll.addView(this.group, new FrameLayout.LayoutParams(
                sizeConstraint == ScrollArea.SizeConstraint.FILL ? FrameLayout.LayoutParams.MATCH_PARENT
                        : FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        this.view = scroll;
    }
}
