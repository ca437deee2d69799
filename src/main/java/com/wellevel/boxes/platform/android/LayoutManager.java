/*
 * Assembles the activity's view tree once in the constructor and installs it as the content view;
 * later calls only change the title, message line, status bar and dialogs on that tree. Each
 * change is posted through the platform's UI-thread runner, while a message's colour is resolved
 * on the caller's thread first. goBack tries, in order, closing a dialog, letting a GroupPanel
 * content step back, and finishing the activity.
 */
package com.wellevel.boxes.platform.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.common.client.core.config.ClientConstants;
import com.wellevel.common.i18n.Translations;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;
import com.wellevel.ui.client.api.panel.GroupPanel;
import com.wellevel.ui.client.api.panel.Panel;
import com.wellevel.ui.client.api.platform.Dialog;

import java.util.List;

/**
 * Builds the activity's screen: a top bar (status caption and progress), the content panel filling
 * the middle and a bottom bar (message line); it also shows dialogs and handles going back.
 */
public class LayoutManager {

    private AndroidPlatform platform;
    private MainClientAndroid activity;
    private Panel content;
    private LinearLayout root;
    private LinearLayout topBar;
    private TextView statusCaption;
    private ProgressBar progressBar;
    private TextView bottomBar;

    public LayoutManager(AndroidPlatform platform, MainClientAndroid activity, Panel content) {
        this.platform = platform;
        this.activity = activity;
        this.content = content;

        this.root = new LinearLayout(activity);
        this.root.setOrientation(LinearLayout.VERTICAL);

        this.topBar = new LinearLayout(activity);
        this.topBar.setOrientation(LinearLayout.HORIZONTAL);
        this.statusCaption = new TextView(activity);
        this.topBar.addView(this.statusCaption, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The horizontal style makes this a bar rather than a spinner; with max 100, a showStatus
        // value of 50 fills half of it.
        this.progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(100);
        // Width 0 with weight 1 lets the bar take whatever width the caption leaves in the top
        // bar.
        this.topBar.addView(this.progressBar, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        this.root.addView(this.topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The panel's native view may already sit in another parent, and Android refuses to add a
        // view that has one, so it is detached first.
        View contentView = (View) content.getNativeView();
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Height 0 with weight 1 gives the content all the height left after both bars are
        // measured.
        this.root.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        this.bottomBar = new TextView(activity);
        this.root.addView(this.bottomBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        activity.setContentView(this.root);
        // Runs once as soon as the tree is installed, so the title comes from the current
        // translations.
        this.refresh();
    }

    /**
     * Re-reads the app name from the current translations and asks the root to lay out and redraw;
     * no bar text changes.
     */
    public void refresh() {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutManager.this.activity.setTitle(Translations.get("APP_NAME"));
                LayoutManager.this.root.requestLayout();
                LayoutManager.this.root.invalidate();
            }
        });
    }

    /**
     * The language argument is not used; the title follows whatever Translations currently holds,
     * so that must be switched before this call.
     */
    public void setLanguage(Translations.Language language) {
        this.refresh();
    }

    public void showMessage(String text) {
        this.showMessage(text, ClientConstants.MessageType.INFO);
    }

    public void showError(String text) {
        this.showMessage(text, ClientConstants.MessageType.ERROR);
    }

    public void showMessage(final String text, final ClientConstants.MessageType type) {
        // Only ERROR is shown red; INFO and any other type show black.
        final Integer color = this.platform.translateColor(
                type == ClientConstants.MessageType.ERROR ? TextColor.RED : TextColor.BLACK);
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutManager.this.bottomBar.setTextColor(color);
                LayoutManager.this.bottomBar.setText(text);
            }
        });
    }

    public void showStatus(final Integer fillX, final String caption) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutManager.this.statusCaption.setText(caption);
                // A null fillX empties the bar; ProgressBar itself keeps the value within 0 to
                // 100.
                LayoutManager.this.progressBar.setProgress(fillX == null ? 0 : fillX);
            }
        });
    }

    public void showDialog(final AndroidDialog dialog, final String title) {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.open(title);
            }
        });
    }

    public Integer getTopBarHeight() {
        return this.topBar.getHeight();
    }

    public Integer getBottomBarHeight() {
        return this.bottomBar.getHeight();
    }

    /**
     * Closes the newest open dialog; else goes back in the content panel; else finishes the
     * activity.
     */
    public void goBack() {
        List<Dialog> dialogs = this.platform.getDialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).close();
        } else if (!(this.content instanceof GroupPanel
                && Boolean.TRUE.equals(((GroupPanel) this.content).goBack()))) {
            // Reached when the content is not a GroupPanel or its goBack returns anything but
            // TRUE, null included.
            this.activity.finish();
        }
    }
}
