package com.wellevel.framework.ui.box.support;

import com.wellevel.toolkit.gui.base.resource.types.TextColor;

/**
 * What a draw area's listener paints on, in the area's logical units.
 */
public interface Scene {

    void drawLine(Double x1, Double y1, Double x2, Double y2, TextColor color);

    /**
     * width and height are extents from x and y, not corner coordinates.
     */
    void fillRect(Double x, Double y, Double width, Double height, TextColor color);
}
