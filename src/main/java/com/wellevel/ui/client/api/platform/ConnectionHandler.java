package com.wellevel.ui.client.api.platform;

/**
 * Handles the server connection for a platform.
 */
public class ConnectionHandler {

    /**
     * Set only by the constructor.
     */
    private Platform platform;

    public ConnectionHandler(Platform platform) {
        this.platform = platform;
    }
}
