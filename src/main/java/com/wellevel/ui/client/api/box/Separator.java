package com.wellevel.ui.client.api.box;

/**
 * A line between boxes.
 */
public interface Separator extends Box {
}
