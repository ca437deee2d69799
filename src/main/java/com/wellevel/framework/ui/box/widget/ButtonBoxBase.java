package com.wellevel.framework.ui.box.widget;

import com.wellevel.ui.client.api.box.Button;

/**
 * Base of the push button.
 */
public abstract class ButtonBoxBase implements Button {
}
