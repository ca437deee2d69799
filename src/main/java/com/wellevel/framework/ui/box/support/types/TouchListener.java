package com.wellevel.framework.ui.box.support.types;

/**
 * Turns touches on for a draw area.
 */
public interface TouchListener {

    /**
     * What a touch did.
     */
    enum Action {
        /**
         * Touch coordinates sent with these actions are in logical units.
         */
        BUTTON_DOWN, BUTTON_UP, DRAG
    }
}
