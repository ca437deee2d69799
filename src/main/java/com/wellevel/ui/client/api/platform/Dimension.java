package com.wellevel.ui.client.api.platform;

/**
 * A size in pixels.
 */
public interface Dimension {

    /**
     * Made by Platform.createSize; both X and Y are in pixels.
     */
    Integer getX();

    Integer getY();
}
