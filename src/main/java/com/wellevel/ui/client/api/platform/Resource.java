package com.wellevel.ui.client.api.platform;

/**
 * Raw data, such as a chosen file.
 */
public abstract class Resource {

    /**
     * The whole content as bytes; Platform.createResource goes from bytes to a Resource.
     */
    public abstract byte[] getData();
}
