/*
 * Declares a drop-down of values, each shown by its label.
 */
package com.wellevel.ui.client.api.box;

import com.wellevel.framework.ui.box.support.types.ChangeListener;

/**
 * A drop-down choice of labelled values.
 */
public interface Spinner extends Box {

    void addItem(Object value, String label);

    void clearItems();

    /**
     * Takes a value given to addItem. EditBoxesTest expects no selection after clearItems.
     */
    void select(Object value);

    Object getSelectedValue();

    void setChangeListener(ChangeListener listener);
}
