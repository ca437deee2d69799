package com.wellevel.ui.client.api.box;

import com.wellevel.framework.ui.box.widget.ClickableBox;
import com.wellevel.ui.client.api.platform.Image;

/**
 * A push button with a text and an optional icon.
 */
public interface Button extends ClickableBox {

    void setText(String text);

    /**
     * The image and its label are always set together in one call.
     */
    void setIcon(Image image, String label);
}
