package com.wellevel.framework.ui.box.widget;

import com.wellevel.ui.client.api.box.Spinner;

/**
 * Base of the drop-down choice.
 */
public abstract class ChoiceBoxBase implements Spinner {

    /**
     * A value and the label shown for it.
     */
    public static class Item {

        private Object value;
        private String label;

        public Item(Object value, String label) {
            this.value = value;
            this.label = label;
        }

        public Object getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // Returns the label, so a list that shows items by toString displays the label while
            // getValue keeps the value.
            return this.label;
        }
    }
}
