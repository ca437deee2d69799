package com.wellevel.ui.client.api.box;

import com.wellevel.framework.ui.box.widget.ClickableBox;
import com.wellevel.ui.client.api.platform.Image;

/**
 * A button that shows an image.
 */
public interface ImageButton extends ClickableBox {

    /**
     * The image is the whole face; this interface has no text to set.
     */
    void setImage(Image image);
}
