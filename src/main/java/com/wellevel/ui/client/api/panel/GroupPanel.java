package com.wellevel.ui.client.api.panel;

/**
 * Screens shown one at a time.
 */
public interface GroupPanel extends Panel {

    /**
     * Shows the box added before the current one; false when there is none.
     */
    Boolean goBack();
}
