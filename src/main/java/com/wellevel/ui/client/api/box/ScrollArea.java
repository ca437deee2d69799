package com.wellevel.ui.client.api.box;

import com.wellevel.ui.client.api.panel.Panel;

/**
 * A scrolling column of boxes.
 */
public interface ScrollArea extends Panel {

    /**
     * How wide the content is.
     */
    enum SizeConstraint { WRAP, FILL }
}
