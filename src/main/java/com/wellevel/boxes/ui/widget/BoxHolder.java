/*
 * A placeholder box whose only content is a LabelView holding a single space. Visibility, enabled
 * state, repaint and focus requests are forwarded to that label. Its view is what getView and
 * getNativeView report to the framework, so layouts can treat the placeholder like any other box.
 */
package com.wellevel.boxes.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.widget.HolderBoxBase;

public class BoxHolder extends HolderBoxBase {

    @Override
    public Object getNativeView() {
        // Returns the label's view, the same object getView() returns.
        return this.getView();
    }

    private LabelView delegate;

    public BoxHolder(AndroidPlatform platform, Activity activity, Context context) {

        // platform.releaseResources() is called before the label is built, the same first step
        // every box constructor in this package takes.
        platform.releaseResources();
        this.delegate = new LabelView(platform, activity, context);
        this.delegate.setText(" ");
    }

    public View getView() {

        return this.delegate.getView();
    }

    @Override
    public void setVisible(Boolean visible) {

        this.delegate.setVisible(visible);
    }

    @Override
    public void setEnabled(Boolean enabled) {

        this.delegate.setEnabled(enabled);
    }

    @Override
    public void repaint() {

        this.delegate.repaint();
    }

    @Override
    public void requestFocus() {

        this.delegate.requestFocus();
    }
}
