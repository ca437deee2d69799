/*
 * Builds a scrolling line of boxes: a HorizontalScrollView for HORIZONTAL, else a vertical
 * ScrollView, wrapping a LinearLayout of the same orientation. Boxes added through AndroidPanel go
 * into that inner line, while the scroll view is what getNativeView hands to parents.
 */
package com.wellevel.boxes.client.android.ui.box;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.wellevel.boxes.client.android.ui.panel.AndroidPanel;
import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.ListBox;

/**
 * A scrolling line of boxes in the given orientation.
 */
public class AndroidListBox extends AndroidPanel implements ListBox {

    public AndroidListBox(AndroidPlatform platform, Context context, Orientation orientation) {
        super(platform);
        // Any value other than HORIZONTAL, null included, picks the vertical ScrollView, which
        // matches how newLine orients the inner line.
        FrameLayout scroll = orientation == Orientation.HORIZONTAL
                ? new HorizontalScrollView(context) : new ScrollView(context);
        // Here group and view differ: a scroll view hosts a single child, so every box goes into
        // this line instead.
        this.group = newLine(context, orientation);
        scroll.addView(this.group);
        this.view = scroll;
    }
}
