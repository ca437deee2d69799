package com.wellevel.ui.client.api.box;

import java.util.Date;

/**
 * A field holding a date.
 */
public interface DateField extends Box {

    /**
     * Null until a day is picked; after that, local midnight of that day.
     */
    Date getDate();
}
