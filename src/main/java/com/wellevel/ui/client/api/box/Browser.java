package com.wellevel.ui.client.api.box;

/**
 * Shows web pages.
 */
public interface Browser extends Box {

    void openUrl(String url);

    /**
     * Platform.createAudioAsset also returns a Browser, built from a url.
     */
    void loadHome();
}
