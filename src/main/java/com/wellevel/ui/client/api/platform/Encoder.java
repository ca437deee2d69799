package com.wellevel.ui.client.api.platform;

/**
 * Turns bytes into text.
 */
public interface Encoder {

    /**
     * Which text form results is up to the platform's encoder.
     */
    String encode(byte[] data);
}
