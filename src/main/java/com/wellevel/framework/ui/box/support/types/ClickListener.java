package com.wellevel.framework.ui.box.support.types;

import com.wellevel.framework.ui.box.widget.ClickableBox;

/**
 * Told when a box is clicked.
 */
public interface ClickListener {

    /**
     * Receives the clicked box, so one listener can serve several boxes.
     */
    void onClick(ClickableBox box);
}
