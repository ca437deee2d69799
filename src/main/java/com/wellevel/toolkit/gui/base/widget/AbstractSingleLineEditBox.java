/*
 * Forwards the maximum length unchecked to a subclass hook; nothing is kept, so there is no getter
 * for it.
 */
package com.wellevel.toolkit.gui.base.widget;

import com.wellevel.ui.client.api.box.SingleLineEdit;

/**
 * Base of the single-line edit.
 */
public abstract class AbstractSingleLineEditBox implements SingleLineEdit {

    @Override
    public void setMaxLength(Integer maxLength) {
        this.applyMaxLength(maxLength);
    }

    protected abstract void applyMaxLength(Integer maxLength);
}
