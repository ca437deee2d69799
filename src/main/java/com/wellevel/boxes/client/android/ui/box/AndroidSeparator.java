/*
 * Draws a separator as a plain View that spans its parent's width, is 2 pixels tall and is filled
 * with the platform's translation of TextColor.GRAY.
 */
package com.wellevel.boxes.client.android.ui.box;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;
import com.wellevel.ui.client.api.box.Separator;

/**
 * A thin gray line across its parent.
 */
public class AndroidSeparator extends AndroidBox implements Separator {

    public AndroidSeparator(AndroidPlatform platform, Context context) {
        super(platform);
        this.view = new View(context);
        // The 2 is in raw pixels, not density-independent units, so the line is thinner on denser
        // screens.
        this.view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        this.view.setBackgroundColor(platform.translateColor(TextColor.GRAY));
    }
}
