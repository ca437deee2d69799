package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;
import android.widget.FrameLayout;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.panel.StackPanel;

/**
 * Boxes drawn over each other, the last added on top.
 */
public class AndroidStackPanel extends AndroidPanel implements StackPanel {

    public AndroidStackPanel(AndroidPlatform platform, Context context) {
        super(platform);
        // FrameLayout draws children in adding order, so each new box covers the earlier ones.
        this.view = this.group = new FrameLayout(context);
    }
}
