package com.wellevel.framework.ui.box.support.types;

import com.wellevel.ui.client.api.box.Box;

/**
 * Told when a box's value changes.
 */
public interface ChangeListener {

    /**
     * Receives the changed box, so one listener can serve several boxes.
     */
    void onChange(Box box);
}
