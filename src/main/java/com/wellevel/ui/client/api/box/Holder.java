package com.wellevel.ui.client.api.box;

/**
 * A blank slot in a layout.
 */
public interface Holder extends Box {
}
