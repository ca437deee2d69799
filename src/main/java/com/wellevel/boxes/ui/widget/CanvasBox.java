/*
 * Provides a custom-drawn Android View to the framework. Size changes and drawing run on the view
 * and are forwarded to the framework Listener under a lock on the box. The painter is configured
 * with the scale factors and the base class's offset and size before every paint call. Touch
 * events are translated into the framework's TouchListener actions and passed to dispatchTouch
 * with raw view coordinates.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.boxes.platform.android.CanvasPainter;
import com.wellevel.framework.ui.box.support.Scene;
import com.wellevel.framework.ui.box.support.types.TouchListener;
import com.wellevel.framework.ui.box.widget.CanvasBoxBase;

/**
 * Drawing surface whose size and paint calls go to the listener, scaled by the given x and y
 * factors.
 */
public class CanvasBox extends CanvasBoxBase {

    private AndroidPlatform platform;
    private Scene lastDrawn;
    private View canvasView;

    public CanvasBox(final AndroidPlatform platform, Context context,
            final Handler handler, final Listener listener, final Double scaleX,
            final Double scaleY) {

        super(handler, listener, scaleX, scaleY);

        platform.releaseResources();
        this.platform = platform;
        this.lastDrawn = null;

        // One CanvasPainter is shared by all onDraw calls. prepare resets it for each canvas
        // before the listener paints.
        final CanvasPainter painter = new CanvasPainter();

        this.canvasView = new View(context) {

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {

                // onSizeChanged and onDraw both lock the CanvasBox itself, so a resize and a paint
                // never run their framework calls at the same time.
                synchronized (CanvasBox.this) {
                    // width and height, read just below and in onDraw, are inherited fields that
                    // onResize reads only after this resize call.
                    CanvasBox.this.resize(w, h, scaleX,
                            scaleY, true);
                    // Reports the size in logical units; for example a width of 800 with
                    // scaleX 2.0 gives 400.
                    listener.onResize(CanvasBox.this.width
                            / scaleX, CanvasBox.this.height
                            / scaleY);
                    // Schedules a redraw so the listener paints at the new size.
                    CanvasBox.this.repaint();
                }
            }

            @Override
            protected void onDraw(Canvas canvas) {

                synchronized (CanvasBox.this) {
                    // Passes the current scale, the inherited offsetX/offsetY and the size, so the
                    // listener's drawing is mapped onto this canvas.
                    painter.prepare(platform, canvas,
                            scaleX, scaleY,
                            CanvasBox.this.offsetX, CanvasBox.this.offsetY,
                            CanvasBox.this.width, CanvasBox.this.height);
                    listener.onPaint(painter);
                }
            }
        };
    }

    @Override
    public Object getNativeView() {

        return this.canvasView;
    }

    @Override
    public void setVisible(final Boolean visible) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CanvasBox.this.canvasView
                        .setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setEnabled(final Boolean enabled) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CanvasBox.this.canvasView.setEnabled(enabled);
            }
        });
    }

    @Override
    public void repaint() {

        // Any exception from postInvalidate is ignored, so repaint never throws to its callers,
        // including onSizeChanged above.
        try {
            this.canvasView.postInvalidate();
        } catch (Exception e) {
        }
    }

    @Override
    public void requestFocus() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                CanvasBox.this.canvasView.requestFocus();
            }
        });
    }

    @Override
    public void setTouchListener(final TouchListener touchListener) {

        // Registered directly on the view rather than through runOnUiThread.
        canvasView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                TouchListener.Action action;
                // getAction() is compared whole, with no mask. Multi-touch actions such as
                // ACTION_POINTER_DOWN for a second finger, and ACTION_CANCEL, match no case, so
                // they return false unhandled.
                switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    action = TouchListener.Action.BUTTON_DOWN;
                    break;
                case MotionEvent.ACTION_UP:
                    action = TouchListener.Action.BUTTON_UP;
                    break;
                case MotionEvent.ACTION_MOVE:
                    action = TouchListener.Action.DRAG;
                    break;
                default:
                    return false;
                }
                // Coordinates are the view's pixel positions from the MotionEvent. This code
                // applies no scaling before passing them on.
                CanvasBox.this.dispatchTouch(action,
                        motionEvent.getX(), motionEvent.getY());
                // Returning true for ACTION_DOWN tells Android the view handles the gesture, so it
                // keeps delivering the MOVE and UP events that follow.
                return true;
            }
        });
    }
}
