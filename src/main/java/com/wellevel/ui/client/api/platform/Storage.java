package com.wellevel.ui.client.api.platform;

/**
 * Keeps values across launches.
 */
public interface Storage {

    /**
     * A value saved through one Storage loads through any other from createStorage.
     */
    void save(String key, String value);

    /**
     * Null when the key was never saved.
     */
    String load(String key);
}
