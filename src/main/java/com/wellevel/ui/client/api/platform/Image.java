package com.wellevel.ui.client.api.platform;

/**
 * An image; its content is the platform's native image.
 */
public interface Image {

    /**
     * Cast the content to the platform's native image type before using it.
     */
    Object getContent();
}
