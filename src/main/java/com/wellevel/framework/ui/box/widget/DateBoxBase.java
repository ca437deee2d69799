package com.wellevel.framework.ui.box.widget;

import com.wellevel.ui.client.api.box.DateField;

/**
 * Base of the date field.
 */
public abstract class DateBoxBase implements DateField {
}
