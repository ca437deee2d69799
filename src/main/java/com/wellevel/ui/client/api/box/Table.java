package com.wellevel.ui.client.api.box;

/**
 * Rows of boxes.
 */
public interface Table extends Box {

    /**
     * One call adds one row; each argument is one cell, in order.
     */
    void addRow(Box... cells);
}
