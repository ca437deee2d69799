/*
 * Declares a one-line editor with the same text, listener and length-limit calls as the multi-line
 * editor.
 */
package com.wellevel.ui.client.api.box;

import com.wellevel.toolkit.gui.base.widget.listener.EnterListener;
import com.wellevel.toolkit.gui.base.widget.listener.TextChangeListener;

/**
 * An editable line of text.
 */
public interface SingleLineEdit extends Box {

    String getText();

    void setText(String text);

    /**
     * EditBoxesTest expects only typing to reach this listener; setText does not.
     */
    void setTextChangeListener(TextChangeListener listener);

    void setEnterListener(EnterListener listener);

    void setMaxLength(Integer maxLength);
}
