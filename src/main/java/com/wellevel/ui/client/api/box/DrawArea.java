package com.wellevel.ui.client.api.box;

import com.wellevel.framework.ui.box.support.Scene;
import com.wellevel.framework.ui.box.support.types.TouchListener;

/**
 * A surface the client paints on, in logical units.
 */
public interface DrawArea extends Box {

    /**
     * Receives touches in logical units.
     */
    interface Handler {
        /**
         * Coordinates are in logical units, not device pixels.
         */
        void onTouch(TouchListener.Action action, Double x, Double y);
    }

    /**
     * Told of the area's size and asked to paint it.
     */
    interface Listener {
        /**
         * Sizes are in the same logical units as touches.
         */
        void onResize(Double width, Double height);

        void onPaint(Scene scene);
    }

    void setTouchListener(TouchListener listener);
}
