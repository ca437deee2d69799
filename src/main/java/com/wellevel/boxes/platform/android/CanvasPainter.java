package com.wellevel.boxes.platform.android;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wellevel.framework.ui.box.support.Scene;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;

/**
 * Scene that paints on an Android Canvas, mapping logical units to pixels at
 * offset + value * ratio.
 */
public class CanvasPainter implements Scene {

    private AndroidPlatform platform;
    private Canvas canvas;
    private double scaleX;
    private double scaleY;
    private int offsetX;
    private int offsetY;
    /**
     * One Paint is shared by every draw. Each draw sets the colour just before drawing, so no
     * colour carries over from the previous call.
     */
    private final Paint paint = new Paint();

    /**
     * Sets the canvas and the mapping for the next paint; width and height are the drawing area
     * in px, which the offsets already centre.
     */
    public void prepare(AndroidPlatform platform, Canvas canvas, Double scaleX,
            Double scaleY, int offsetX, int offsetY, int width, int height) {
        // Must run before any draw, since the draws use canvas and platform as set here. A null
        // scale throws when unboxed.
        this.platform = platform;
        this.canvas = canvas;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void drawLine(Double x1, Double y1, Double x2, Double y2, TextColor color) {
        this.paint.setColor(this.platform.translateColor(color));
        this.canvas.drawLine(toX(x1), toY(y1), toX(x2), toY(y2), this.paint);
    }

    @Override
    public void fillRect(Double x, Double y, Double width, Double height, TextColor color) {
        this.paint.setColor(this.platform.translateColor(color));
        // Right and bottom come from mapping x + width and y + height. With scale 2 and offset 10,
        // x 1 and width 3 give 12 to 18.
        this.canvas.drawRect(toX(x), toY(y), toX(x + width), toY(y + height), this.paint);
    }

    private float toX(double x) {
        return (float) (this.offsetX + x * this.scaleX);
    }

    private float toY(double y) {
        return (float) (this.offsetY + y * this.scaleY);
    }
}
