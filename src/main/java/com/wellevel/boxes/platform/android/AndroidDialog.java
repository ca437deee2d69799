package com.wellevel.boxes.platform.android;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.ui.client.api.panel.Panel;
import com.wellevel.ui.client.api.platform.Dialog;

/**
 * Dialog on an android.app.Dialog: an optional title, the content panel, an optional
 * indeterminate progress bar and an optional cancel button. It is in the platform's open dialogs
 * while shown.
 */
public class AndroidDialog implements Dialog {

    private AndroidPlatform platform;
    private MainClientAndroid activity;
    private android.app.Dialog dialog;
    private TextView titleView;
    private LinearLayout contentArea;
    private Panel content;

    /**
     * The Boolean flags are unboxed, so none of them may be null.
     */
    public AndroidDialog(Boolean hasProgressDirect, AndroidPlatform platform,
            MainClientAndroid activity, Context context, String cancelText, Boolean hasCancel,
            Boolean isCancelButtonDisabled) {
        this.platform = platform;
        this.activity = activity;
        // requestWindowFeature must run before setContentView.
        this.dialog = new android.app.Dialog(context);
        // The title is a view of our own, so a dialog can show one or none each time it opens.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A dialog the user may not cancel ignores the back key too.
        this.dialog.setCancelable(!isCancelButtonDisabled);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.titleView = new TextView(context);
        // Hidden until open() is given a title.
        this.titleView.setVisibility(View.GONE);
        root.addView(this.titleView);
        this.contentArea = new LinearLayout(context);
        this.contentArea.setOrientation(LinearLayout.VERTICAL);
        root.addView(this.contentArea, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The progress bar and cancel button go below the content, in that order.
        if (hasProgressDirect) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            root.addView(progressBar);
        }
        if (hasCancel) {
            Button cancelButton = new Button(context);
            cancelButton.setText(cancelText);
            // With cancelling disabled, the button still shows, greyed out.
            cancelButton.setEnabled(!isCancelButtonDisabled);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AndroidDialog.this.close();
                }
            });
            root.addView(cancelButton);
        }
        this.dialog.setContentView(root);
        // Covers closing by the back key as well as close().
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AndroidDialog.this.platform.getDialogs().remove(AndroidDialog.this);
            }
        });
    }

    /**
     * Puts the dialog on screen with that title (none when null) and adds it to the open dialogs.
     * Called by LayoutManager.showDialog on the UI thread.
     */
    void open(String title) {
        this.titleView.setText(title);
        this.titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        this.dialog.show();
        // The check keeps a second open() from adding the dialog twice.
        if (!this.platform.getDialogs().contains(this)) {
            this.platform.getDialogs().add(this);
        }
    }

    @Override
    public Panel getContent() {
        return this.content;
    }

    @Override
    public void setContent(final Panel panel) {
        // Stored at once, so getContent() returns the new panel before the posted swap has run.
        this.content = panel;
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = (View) panel.getNativeView();
                // The old content goes first. A view still held by another parent is then
                // detached, since addView throws for a view that has one.
                AndroidDialog.this.contentArea.removeAllViews();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                AndroidDialog.this.contentArea.addView(view);
            }
        });
    }

    @Override
    public void show() {
        // Goes through the layout manager with no title.
        this.platform.getLayoutManager().showDialog(this, null);
    }

    @Override
    public void close() {
        this.platform.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dismiss listener removes it too, which also covers dismissals that do not
                // pass through here.
                AndroidDialog.this.dialog.dismiss();
                AndroidDialog.this.platform.getDialogs().remove(AndroidDialog.this);
            }
        });
    }
}
