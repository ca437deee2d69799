package com.wellevel.boxes.platform.android;

import android.content.Context;

import com.wellevel.ui.client.api.platform.ConnectionHandler;

/**
 * Holds what a server connection needs: the platform, the context and the connection handler.
 */
public class ServerConnector {

    private AndroidPlatform platform;
    private Context context;
    private ConnectionHandler handler;

    /**
     * Only stores the three references, without checking them for null. No connection is opened
     * here.
     */
    public ServerConnector(AndroidPlatform platform, Context context, ConnectionHandler handler) {
        this.platform = platform;
        this.context = context;
        this.handler = handler;
    }
}
