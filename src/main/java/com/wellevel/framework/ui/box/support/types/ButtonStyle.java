package com.wellevel.framework.ui.box.support.types;

/**
 * The size of a button.
 */
public enum ButtonStyle {
    /**
     * Listed from largest to smallest.
     */
    NORMAL, SMALL, TINY
}
