/*
 * Provides a multi-line text box as an EditText placed inside a ScrollView. The ScrollView is the
 * native view, so visibility and layout apply to both, while text, enabling, focus and filters act
 * on the EditText. Text writes go through platform.runOnUiThread, but getText reads the EditText
 * on the caller's thread. Only one text change listener is registered at a time, kept in
 * textWatcher.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.toolkit.gui.base.widget.AbstractMultiLineEditBox;
import com.wellevel.toolkit.gui.base.widget.listener.EnterListener;
import com.wellevel.toolkit.gui.base.widget.listener.TextChangeListener;

public class MultiLineEditBox extends AbstractMultiLineEditBox {

    private AndroidPlatform platform;

    private EditText   editText;
    private ScrollView scrollView;
    // the watcher of the listener set last; a new listener replaces it
    private TextWatcher textWatcher;

    public MultiLineEditBox(AndroidPlatform platform, Context context) {
        platform.releaseResources();
        this.platform = platform;
        this.editText = new EditText(context);
        this.editText.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Text starts at the top and the box is at least seven lines tall, so an empty box still
        // shows a full writing area.
        this.editText.setGravity(Gravity.TOP);
        this.editText.setMinLines(7);
        this.editText.setSoundEffectsEnabled(false);
        this.scrollView = new ScrollView(context);
        // fillViewport stretches the EditText to the ScrollView's height even when its text is
        // short.
        this.scrollView.setFillViewport(true);
        this.scrollView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        this.scrollView.addView(this.editText);
    }

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    public View getView() {
        return this.scrollView;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                // Visibility is set on the ScrollView, the native view, so the whole box leaves
                // the layout.
                scrollView.setVisibility(
                        visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public String getText() {
        // Reads on the calling thread, so a setText still queued on the UI thread is not yet
        // visible here.
        return this.editText.getText().toString();
    }

    @Override
    public void setText(final String text) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                editText.setText(text);
            }
        });
    }

    @Override
    public void repaint() {
        // Invalidates only the EditText; postInvalidate is allowed from any thread.
        this.editText.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                editText.setEnabled(enabled);
            }
        });
    }

    @Override
    public void setTextChangeListener(final TextChangeListener listener) {
        // A new listener replaces the one set before.
        if (this.textWatcher != null)
            this.editText.removeTextChangedListener(this.textWatcher);
        // afterTextChanged fires for every edit, including those from setText, since nothing here
        // suppresses programmatic changes; the other two callbacks do nothing.
        this.textWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                listener.onTextChange(MultiLineEditBox.this);
            }

            @Override
            public void beforeTextChanged(
                    CharSequence text, int start, int count, int after) { }

            @Override
            public void onTextChanged(
                    CharSequence text, int start, int before, int count) { }

        };
        this.editText.addTextChangedListener(this.textWatcher);
    }

    @Override
    public void setEnterListener(EnterListener handler) {
        throw new RuntimeException("not implemented");
    }

    @Override
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                editText.requestFocus();
            }
        });
    }

    @Override
    protected void applyMaxLength(Integer maxLength) {
        // Replaces all input filters with one length filter; maxLength is unboxed here, so a null
        // value throws NullPointerException.
        this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

}
