/*
 * Passes each maximum length straight to a subclass hook without storing or checking it, so null
 * reaches the view.
 */
package com.wellevel.toolkit.gui.base.widget;

import com.wellevel.ui.client.api.box.MultiLineEdit;

/**
 * Base of the multi-line edit.
 */
public abstract class AbstractMultiLineEditBox implements MultiLineEdit {

    @Override
    public void setMaxLength(Integer maxLength) {
        this.applyMaxLength(maxLength);
    }

    protected abstract void applyMaxLength(Integer maxLength);
}
