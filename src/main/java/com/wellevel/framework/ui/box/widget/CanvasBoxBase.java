package com.wellevel.framework.ui.box.widget;

import com.wellevel.framework.ui.box.support.types.TouchListener;
import com.wellevel.ui.client.api.box.DrawArea;

/**
 * Base of the draw area: its size in whole logical units and its touches.
 */
public abstract class CanvasBoxBase implements DrawArea {

    protected int width;
    protected int height;
    protected int offsetX;
    protected int offsetY;

    private Handler handler;
    private Listener listener;
    private Double scaleX;
    private Double scaleY;

    public CanvasBoxBase(Handler handler, Listener listener, Double scaleX, Double scaleY) {
        this.handler = handler;
        this.listener = listener;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * The area is the largest whole number of logical units that fits in w by h pixels; when
     * centred, the pixels left over are split evenly on both sides.
     */
    protected void resize(int w, int h, Double scaleX, Double scaleY, boolean center) {
        // With w 250 and scale 20, floor(12.5) = 12 units gives width 240 px. Centred, offsetX is
        // (250 - 240) / 2 = 5.
        this.width = (int) (Math.floor(w / scaleX) * scaleX);
        this.height = (int) (Math.floor(h / scaleY) * scaleY);
        this.offsetX = center ? (w - this.width) / 2 : 0;
        this.offsetY = center ? (h - this.height) / 2 : 0;
    }

    /**
     * Hands the handler a touch at pixel x, y in logical units.
     */
    protected void dispatchTouch(TouchListener.Action action, float x, float y) {
        // Inverse of the paint mapping. At offset 5 and scale 20, pixel 45 gives (45 - 5) / 20 =
        // 2.0.
        this.handler.onTouch(action, (x - this.offsetX) / this.scaleX,
                (y - this.offsetY) / this.scaleY);
    }
}
