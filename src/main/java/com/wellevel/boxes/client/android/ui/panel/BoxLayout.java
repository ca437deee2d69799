/*
 * Lays boxes in one LinearLayout of the given orientation. TOP boxes keep their own layout params
 * and are inserted in order at the front. CENTER boxes are appended with weight 1 so they split
 * the remaining space. A plain addBox counts as TOP.
 */
package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.layout.BorderLayout;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.panel.LinearPanel;

/**
 * Line of boxes: TOP boxes stack one after another at the start, CENTER boxes share the remaining
 * space.
 */
public class BoxLayout extends AndroidPanel implements LinearPanel {

    private final Orientation orientation;
    /** How many TOP views there are, which is where the next one goes. */
    private int topCount;

    public BoxLayout(AndroidPlatform platform, Context context, Orientation orientation) {
        super(platform);
        this.orientation = orientation;
        this.topCount = 0;
        this.view = this.group = newLine(context, orientation);
    }

    @Override
    public void addBox(Box box) {
        this.addBox(box, BorderLayout.Position.TOP);
    }

    @Override
    public void addBox(Box box, BorderLayout.Position position) {
        this.addView((View) box.getNativeView(), position);
    }

    public void addView(View child, BorderLayout.Position position) {
        // Any position other than CENTER, null included, is handled as TOP.
        if (position == BorderLayout.Position.CENTER) {
            boolean vertical = this.orientation != Orientation.HORIZONTAL;
            // Size 0 along the line's axis plus weight 1 splits the leftover space evenly among
            // CENTER views; a vertical line gives each one width MATCH_PARENT and height 0.
            this.addView(child, new LinearLayout.LayoutParams(
                    vertical ? LinearLayout.LayoutParams.MATCH_PARENT : 0,
                    vertical ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, 1), -1);
        } else {
            // The index is taken and the counter bumped on the calling thread, so TOP views stay
            // ahead of every CENTER view in call order: adding TOP a, CENTER c, then TOP b yields
            // a, b, c.
            this.addView(child, null, this.topCount++);
        }
    }
}
