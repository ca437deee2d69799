package com.wellevel.toolkit.gui.base.resource.types;

/**
 * The size of a text.
 */
public enum FontSize {
    /**
     * Listed from largest to smallest.
     */
    BIG, NORMAL, SMALL
}
