package com.wellevel.toolkit.gui.base.widget;

import com.wellevel.ui.client.api.box.PhotoEditor;

/**
 * Base of the photo editor: keeps its value listener.
 */
public abstract class AbstractPhotoEditor implements PhotoEditor {

    protected ValueListener valueListener;

    @Override
    public void setValueListener(ValueListener listener) {
        // Only one listener is kept, and setting another replaces it.
        this.valueListener = listener;
    }
}
