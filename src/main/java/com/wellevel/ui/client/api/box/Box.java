package com.wellevel.ui.client.api.box;

/**
 * A visible element of the user interface; the platform builds its native view.
 */
public interface Box {

    Object getNativeView();

    void setVisible(Boolean visible);

    /**
     * From a worker thread, Android applies this only when the UI thread runs.
     */
    void setEnabled(Boolean enabled);

    void requestFocus();

    void repaint();
}
