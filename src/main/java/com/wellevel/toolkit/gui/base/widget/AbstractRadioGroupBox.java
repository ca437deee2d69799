package com.wellevel.toolkit.gui.base.widget;

import com.wellevel.ui.client.api.box.RadioGroup;

/**
 * Base of the radio group.
 */
public abstract class AbstractRadioGroupBox implements RadioGroup {
}
