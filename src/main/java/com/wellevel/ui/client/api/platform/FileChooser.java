package com.wellevel.ui.client.api.platform;

/**
 * Lets the user choose a file.
 */
public interface FileChooser {

    /**
     * Receives the chosen file.
     */
    interface Callback {
        void onFileChosen(Resource file);
    }

    /**
     * The chosen file comes only through the callback, never as a return value.
     */
    void chooseFile(Callback callback);
}
