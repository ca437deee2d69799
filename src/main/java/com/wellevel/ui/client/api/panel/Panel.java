package com.wellevel.ui.client.api.panel;

import com.wellevel.ui.client.api.box.Box;

/**
 * A box that holds other boxes.
 */
public interface Panel extends Box {

    /**
     * In a GroupPanel the added box becomes the newest screen.
     */
    void addBox(Box box);
}
