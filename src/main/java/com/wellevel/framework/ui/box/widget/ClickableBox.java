package com.wellevel.framework.ui.box.widget;

import com.wellevel.framework.ui.box.support.types.ClickListener;
import com.wellevel.ui.client.api.box.Box;

/**
 * A box that can be clicked.
 */
public interface ClickableBox extends Box {

    /**
     * Clicks on this box go to the listener set here.
     */
    void setClickListener(ClickListener listener);
}
