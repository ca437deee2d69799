/*
 * Holds screens in a FrameLayout and in a list used as a stack. addBox hides the current top
 * screen, shows the new one and adds its view. goBack removes the top screen's view and shows the
 * one beneath. Earlier screens stay attached but hidden.
 */
package com.wellevel.boxes.client.android.ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.panel.GroupPanel;

/**
 * The screens: only the newest added box shows; goBack() drops it and shows the one before.
 */
public class PanelGroup extends AndroidPanel implements GroupPanel {

    private final List<Box> screens;

    public PanelGroup(AndroidPlatform platform, Context context) {
        super(platform);
        this.screens = new ArrayList<Box>();
        this.view = this.group = new FrameLayout(context);
    }

    @Override
    public void addBox(Box box) {
        // Hiding goes through setVisible, which posts GONE on the UI thread, so the older screen
        // takes no layout space under the new one.
        if (!this.screens.isEmpty()) {
            this.screens.get(this.screens.size() - 1).setVisible(false);
        }
        this.screens.add(box);
        box.setVisible(true);
        super.addBox(box);
    }

    @Override
    public Boolean goBack() {
        // With fewer than two screens there is nothing to return to, so the single screen stays in
        // place and false is returned.
        if (this.screens.size() < 2) {
            return false;
        }
        // The list changes at once on the calling thread, while the view removal is posted to the
        // UI thread.
        final View last = (View) this.screens.remove(this.screens.size() - 1).getNativeView();
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PanelGroup.this.group.removeView(last);
            }
        });
        this.screens.get(this.screens.size() - 1).setVisible(true);
        return true;
    }
}
