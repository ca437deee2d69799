package com.wellevel.toolkit.gui.base.widget.listener;

import com.wellevel.ui.client.api.box.Box;

/**
 * Told when Enter is pressed in a text box.
 */
public interface EnterListener {

    /**
     * Receives the box where Enter was pressed, so one listener can serve several boxes.
     */
    void onEnter(Box box);
}
