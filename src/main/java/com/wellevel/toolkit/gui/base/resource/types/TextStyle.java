package com.wellevel.toolkit.gui.base.resource.types;

/**
 * The style of a text.
 */
public enum TextStyle {
    /**
     * One style applies at a time, with no combined value such as bold italic.
     */
    BOLD, NORMAL, ITALIC, UNDERLINED
}
