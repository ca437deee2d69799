package com.wellevel.ui.client.api.panel;

/**
 * Boxes drawn over each other.
 */
public interface StackPanel extends Panel {
}
