package com.wellevel.toolkit.gui.base.resource.types;

/**
 * The palette of text and drawing colours.
 */
public enum TextColor {
    /**
     * Each platform maps these constants to native colours, as translateColor does on Android.
     */
    BLACK, BLUE, CYAN, GRAY, GREEN, DARK_GREEN, LIGHT_GREEN, DARK_GRAY, ORANGE, LIGHT_GRAY, PINK, RED,
    WHITE, YELLOW, BROWN, KAKI
}
