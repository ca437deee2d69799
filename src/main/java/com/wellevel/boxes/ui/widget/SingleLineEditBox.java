/*
 * Provides a one-line text box on an EditText set up as masked password input with a Done action.
 * A text change listener is wrapped in a TextWatcher that stays silent while setText runs, using
 * the notifyChanges flag, so only user edits are reported. An Enter listener is installed as an
 * editor action listener that calls the handler, hides the soft keyboard and consumes the key.
 * setText and the visibility, enabled and focus calls go through platform.runOnUiThread, while
 * getText and the listener setters act on the caller's thread.
 */
package com.wellevel.boxes.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.toolkit.gui.base.widget.AbstractSingleLineEditBox;
import com.wellevel.toolkit.gui.base.widget.listener.EnterListener;
import com.wellevel.toolkit.gui.base.widget.listener.TextChangeListener;

public class SingleLineEditBox extends AbstractSingleLineEditBox {

    private AndroidPlatform platform;
    private Context         context;
    private EditText        editText;
    // false while the text is being set programmatically
    private Boolean         notifyChanges;
    // the watcher of the listener set last; a new listener replaces it
    private TextWatcher     textWatcher;

    public SingleLineEditBox(AndroidPlatform platform, Context context) {
        platform.releaseResources();
        this.platform = platform;
        this.context    = context;
        this.editText   = new EditText(context);
        // This installs the keyboard-hiding Enter listener, but the listener set just below
        // replaces it, so until setEnterListener is called again Enter is only consumed.
        this.setEnterListener(null);
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Enter key.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;

                return false;
            }
        });
        this.editText.setInputType(
                InputType.TYPE_CLASS_TEXT
                  | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        this.editText.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        this.notifyChanges = true;
        try {
            // Failures while setting the Done action are swallowed so construction still
            // completes.
            this.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } catch (Exception ex) {
        }
        editText.setSoundEffectsEnabled(false);
    }

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    public View getView() {
        return this.editText;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                editText.setVisibility(
                        visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public String getText() {
        // Reads on the calling thread, so text queued by setText may not be there yet.
        return this.editText.getText().toString();
    }

    @Override
    public void setText(final String text) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                // The flag is cleared around setText because the TextWatcher runs synchronously
                // inside it; afterTextChanged then sees false and skips the listener. A null text
                // leaves the current text unchanged.
                notifyChanges = false;
                if (editText != null) {
                    if (text != null)
                        try {
                            editText.setText(text);
                        } catch (NullPointerException ex) {
                        }
                }
                notifyChanges = true;
            }
        });
    }

    @Override
    public void setTextChangeListener(final TextChangeListener listener) {
        // Only the last listener is registered; the previous watcher is removed first.
        if (this.textWatcher != null)
            this.editText.removeTextChangedListener(this.textWatcher);
        this.textWatcher = new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    // A NullPointerException thrown by the listener is caught and dropped here.
                    if (notifyChanges) {
                        try {
                            listener.onTextChange(SingleLineEditBox.this);
                        } catch (NullPointerException ex) {
                        }
                    }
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
    public void setEnterListener(final EnterListener handler) {
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId is ignored and only Enter key events are handled; an IME action without
                // a key event, such as Done, returns false and gets the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (handler != null)
                        handler.onEnter(SingleLineEditBox.this);

                    InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden after the handler runs, whether or not a handler
                    // was given.
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void repaint() {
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
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                editText.requestFocus();
            }
        });
    }

    @Override
    protected void applyMaxLength(Integer maxLength) {
        // Replaces all input filters with one length filter; a null maxLength fails when unboxed.
        this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

}
