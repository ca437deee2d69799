package com.wellevel.ui.client.api.panel;

import com.wellevel.framework.ui.box.layout.BorderLayout;

/**
 * Boxes stacked at the top, one box in the centre.
 */
public interface LinearPanel extends Panel, BorderLayout {
}
