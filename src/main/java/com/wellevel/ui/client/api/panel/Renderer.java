package com.wellevel.ui.client.api.panel;

/**
 * Boxes in a line.
 */
public interface Renderer extends Panel {
}
