/*
 * Keeps the added boxes' views in order and lays them out as a vertical line of horizontal rows,
 * maxFill views per row, each view given a fixed width of content width divided by maxFill. Each
 * addBox appends and calls update. update snapshots the list and the width, then posts a full
 * rebuild to the UI thread. It can also be called alone to re-lay the same views for a new width.
 */
package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.panel.GridPanel;

/**
 * Rows of maxFill cells, each a maxFill-th of the content width; update() rebuilds the rows for
 * the current width (after a rotation).
 */
public class AndroidGridPanel extends AndroidPanel implements GridPanel {

    private final Integer maxFill;
    /**
     * The order kept here is the only record; the view tree is rebuilt from it each time.
     */
    private final List<View> cells;

    public AndroidGridPanel(AndroidPlatform platform, Context context, Integer maxFill) {
        super(platform);
        this.maxFill = maxFill;
        this.cells = new ArrayList<View>();
        this.view = this.group = newLine(context, Orientation.VERTICAL);
    }

    @Override
    public void addBox(Box box) {
        this.cells.add((View) box.getNativeView());
        this.update();
    }

    public void update() {
        // The copy lets the posted rebuild see the list as it was, unaffected by adds made before
        // the Runnable runs.
        final List<View> cells = new ArrayList<View>(this.cells);
        // Integer division on the calling thread: 1080 / 3 gives 360, dropping any remainder. A
        // maxFill of 0 throws ArithmeticException.
        final int width = this.platform.getContentWidth() / this.maxFill;
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup grid = AndroidGridPanel.this.group;
                // Emptying each old row first detaches the cell views, so adding them to the new
                // rows does not fail on a view that still has a parent.
                for (int i = 0; i < grid.getChildCount(); i++) {
                    ((ViewGroup) grid.getChildAt(i)).removeAllViews();
                }
                grid.removeAllViews();
                LinearLayout row = null;
                for (int i = 0; i < cells.size(); i++) {
                    // A new row starts at index 0, maxFill, 2*maxFill and so on. With maxFill 3
                    // and seven cells, the rows hold 3, 3 and 1 views.
                    if (i % AndroidGridPanel.this.maxFill == 0) {
                        row = newLine(grid.getContext(), Orientation.HORIZONTAL);
                        grid.addView(row);
                    }
                    row.addView(cells.get(i), new LinearLayout.LayoutParams(width,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }
}
