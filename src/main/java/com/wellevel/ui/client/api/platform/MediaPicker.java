package com.wellevel.ui.client.api.platform;

/**
 * Lets the user pick an image.
 */
public interface MediaPicker {

    /**
     * Receives the picked image.
     */
    interface Callback {
        void onImagePicked(Image image);
    }

    /**
     * The picked image comes only through the callback.
     */
    void pickImage(Callback callback);
}
