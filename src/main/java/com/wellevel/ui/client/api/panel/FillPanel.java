package com.wellevel.ui.client.api.panel;

/**
 * Boxes taking part of the width.
 */
public interface FillPanel extends Panel {
}
