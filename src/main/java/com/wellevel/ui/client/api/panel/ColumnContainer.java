package com.wellevel.ui.client.api.panel;

/**
 * Boxes in equal columns.
 */
public interface ColumnContainer extends Panel {
}
