/*
 * Lays boxes out in a TableLayout that is also the native view. Each addRow posts to the UI thread
 * the building of one TableRow holding a cell per given box, in argument order.
 */
package com.wellevel.boxes.client.android.ui.box;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.box.Table;

/**
 * Table whose rows are added one at a time, a cell per box.
 */
public class AndroidTable extends AndroidBox implements Table {

    private final TableLayout table;

    public AndroidTable(AndroidPlatform platform, Context context) {
        super(platform);
        this.table = new TableLayout(context);
        this.view = this.table;
    }

    @Override
    public void addRow(final Box... cells) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The row is created inside the posted Runnable, so views are built and attached
                // on the UI thread only.
                TableRow row = new TableRow(AndroidTable.this.table.getContext());
                for (Box cell : cells) {
                    // Each box must be backed by an Android View. No boxes gives an empty row, and
                    // a view that already has a parent makes addView throw IllegalStateException.
                    row.addView((View) cell.getNativeView(), new TableRow.LayoutParams());
                }
                AndroidTable.this.table.addView(row);
            }
        });
    }
}
