package com.wellevel.ui.client.api.box;

import com.wellevel.ui.client.api.panel.Panel;

/**
 * A scrolling line of boxes.
 */
public interface ListBox extends Panel {
}
