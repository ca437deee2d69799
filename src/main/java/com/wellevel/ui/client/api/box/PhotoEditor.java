package com.wellevel.ui.client.api.box;

import com.wellevel.ui.client.api.platform.Image;

/**
 * Picks, takes, rotates and clears a photo.
 */
public interface PhotoEditor extends Box {

    /**
     * Told when the photo changes.
     */
    interface ValueListener {
        /**
         * Receives the editor itself, so one listener can read getImage from several.
         */
        void onValueChanged(PhotoEditor editor);
    }

    Image getImage();

    void setImage(Image image);

    void setClearButtonVisible(boolean visible);

    void setValueListener(ValueListener listener);
}
