package com.wellevel.toolkit.gui.base.widget;

import com.wellevel.ui.client.api.box.Picture;

/**
 * Base of the picture box.
 */
public abstract class AbstractImageBox implements Picture {
}
