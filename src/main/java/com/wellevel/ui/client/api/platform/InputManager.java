package com.wellevel.ui.client.api.platform;

/**
 * The device's keyboard.
 */
public interface InputManager {

    /**
     * On Android this hides a soft keyboard shown for any view.
     */
    void hideKeyboard();
}
