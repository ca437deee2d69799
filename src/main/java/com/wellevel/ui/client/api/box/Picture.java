/*
 * Declares a box that shows one image. Platform.createImageBox returns it.
 */
package com.wellevel.ui.client.api.box;

import com.wellevel.ui.client.api.platform.Image;

/**
 * Shows an image.
 */
public interface Picture extends Box {

    void setImage(Image image);
}
