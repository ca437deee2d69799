package com.wellevel.toolkit.gui.base.widget.listener;

import com.wellevel.ui.client.api.box.Box;

/**
 * Told when the user changes a text box's text.
 */
public interface TextChangeListener {

    /**
     * Receives the edited box itself, so one listener can serve several boxes.
     */
    void onTextChange(Box box);
}
