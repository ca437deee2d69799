package com.wellevel.ui.client.api.panel;

/**
 * Boxes in rows of cells.
 */
public interface GridPanel extends Panel {
}
