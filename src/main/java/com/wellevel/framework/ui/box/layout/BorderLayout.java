package com.wellevel.framework.ui.box.layout;

import com.wellevel.ui.client.api.box.Box;

/**
 * Boxes stacked at the top and one in the centre.
 */
public interface BorderLayout {

    /**
     * Where a box goes.
     */
    enum Position {
        /**
         * Only these two positions exist. There is no bottom or side slot.
         */
        TOP, CENTER
    }

    void addBox(Box box, Position position);
}
