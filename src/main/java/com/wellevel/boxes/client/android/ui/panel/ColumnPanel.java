/*
 * Places boxes side by side in a horizontal LinearLayout whose weight sum is maxFill. Each added
 * box gets width 0 and weight 1, so it takes one maxFill-th of the row.
 */
package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.panel.ColumnContainer;

/**
 * A row in which each box takes 1/maxFill of the width.
 */
public class ColumnPanel extends AndroidPanel implements ColumnContainer {

    public ColumnPanel(AndroidPlatform platform, Context context, Integer maxFill) {
        super(platform);
        LinearLayout row = newLine(context, Orientation.HORIZONTAL);
        // The weight sum fixes each share regardless of how many boxes there are: with maxFill 4
        // and three boxes, each takes a quarter and the last quarter stays empty.
        row.setWeightSum(maxFill);
        this.view = this.group = row;
    }

    @Override
    public void addBox(Box box) {
        this.addView((View) box.getNativeView(), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1), -1);
    }
}
