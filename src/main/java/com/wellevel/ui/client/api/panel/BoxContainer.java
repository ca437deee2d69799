package com.wellevel.ui.client.api.panel;

/**
 * Boxes one under another.
 */
public interface BoxContainer extends Panel {
}
