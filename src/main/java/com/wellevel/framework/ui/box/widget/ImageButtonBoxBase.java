package com.wellevel.framework.ui.box.widget;

import com.wellevel.ui.client.api.box.ImageButton;

/**
 * Base of the image button.
 */
public abstract class ImageButtonBoxBase implements ImageButton {
}
