/*
 * Declares a check box's label, checked state and change listener. Platform.createCheckBox returns
 * the platform's implementation.
 */
package com.wellevel.ui.client.api.box;

import com.wellevel.framework.ui.box.support.types.ChangeListener;

/**
 * A labelled check box.
 */
public interface CheckBox extends Box {

    void setLabel(String label);

    Boolean isChecked();

    void setChecked(Boolean checked);

    void setChangeListener(ChangeListener listener);
}
