package com.wellevel.framework.ui.box.support.types;

/**
 * The direction boxes follow each other in.
 */
public enum Orientation {
    /**
     * HORIZONTAL places boxes side by side, VERTICAL one below another.
     */
    HORIZONTAL, VERTICAL
}
