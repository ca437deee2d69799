package com.wellevel.framework.ui.box.widget;

import com.wellevel.ui.client.api.box.CheckBox;

/**
 * Base of the check box: the label is the box's text.
 */
public abstract class CheckBoxBase implements CheckBox {

    @Override
    public void setLabel(String label) {
        // The label goes through setText, so subclasses implement only that.
        this.setText(label);
    }

    protected abstract void setText(String label);
}
