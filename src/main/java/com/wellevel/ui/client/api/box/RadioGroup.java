package com.wellevel.ui.client.api.box;

import com.wellevel.ui.client.api.platform.Image;

/**
 * A choice of one option among several, each shown with an image.
 */
public interface RadioGroup extends Box {

    void addOption(Object value, Image image);

    /**
     * A value never added clears the selection, so getSelectedValue gives null.
     */
    void setSelectedValue(Object value);

    Object getSelectedValue();
}
