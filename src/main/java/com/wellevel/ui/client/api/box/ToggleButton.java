package com.wellevel.ui.client.api.box;

/**
 * A button that stays checked or unchecked.
 */
public interface ToggleButton extends Box {

    /**
     * Stays as set until the user or setChecked changes it.
     */
    Boolean isChecked();

    void setChecked(Boolean checked);
}
