/*
 * Wraps an Android TextView as a toolkit label whose text, colour, font size and style reach the
 * view through the base class's apply hooks. Text is never written verbatim: applyText delegates
 * to applyTextStyle, which rebuilds the shown text from getText() with the current style span and
 * can pass it through the platform's text formatter. Most view changes are queued with
 * platform.runOnUiThread, while the click listener is attached directly. Colours, font sizes and
 * styles are converted by the platform's translate methods.
 */
package com.wellevel.boxes.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.ClickListener;
import com.wellevel.toolkit.gui.base.resource.types.FontSize;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;
import com.wellevel.toolkit.gui.base.resource.types.TextStyle;
import com.wellevel.toolkit.gui.base.widget.AbstractLabelView;

public class LabelView extends AbstractLabelView {

    private AndroidPlatform platform;
    private TextView textView;

    public LabelView(
            AndroidPlatform platform,
            Activity activity,
            Context context) {
        platform.releaseResources();
        this.platform = platform;
        this.textView = new TextView(context);
        this.textView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets the starting size through the base class setter rather than on the TextView
        // directly.
        this.setFontSize(FontSize.NORMAL);
        this.textView.setSoundEffectsEnabled(false);
    }

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    public View getView() {
        return this.textView;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                textView.setVisibility(
                        visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void applyText(String text) {
        // Text that is null or only whitespace clears the view; for example "  " shows as empty.
        // Any other text is displayed by reapplying the current style, which reads the text back
        // through getText().
        if (text != null && text.trim().length() > 0) {
            this.applyTextStyle(this.getTextStyle());
        } else {
            this.platform.runOnUiThread(new Runnable() {
                public void run() {
                    textView.setText("");
                }
            });
        }
    }

    @Override
    protected void applyTextColor(final TextColor color) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                // The colour value is resolved through translateColor on the platform.
                textView.setTextColor(platform.translateColor(color));
            }
        });
    }

    @Override
    protected void applyFontSize(final FontSize size) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                textView.setTextSize(platform.translateFontSize(size));
            }
        });
    }

    @Override
    protected void applyTextStyle(final TextStyle style) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                // This runs on the UI thread, so getText() is read when the task runs, not when it
                // was queued; a null text leaves the view unchanged.
                if (getText() != null) {
                    SpannableString spanString = new SpannableString(getText());
                    // The translated style covers the whole text, from index 0 to its length.
                    spanString.setSpan(
                        platform.translateTextStyle(style),
                        0,
                        spanString.length(),
                        0);

                    if (!isMarkupEnabled()) {
                        textView.setText(spanString, TextView.BufferType.SPANNABLE);
                    } else {
                        // With markup enabled the formatter gets spanString.toString(), which is
                        // plain text, so the style span set above is not part of what is shown.
                        textView.setText(platform.getTextFormatter().format(spanString.toString(), true),
                                TextView.BufferType.SPANNABLE);
                    }
                }
            }
        });
    }

    @Override
    public void repaint() {
        this.textView.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                textView.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                textView.requestFocus();
            }
        });
    }

    @Override
    public void setClickListener(final ClickListener listener) {
        // The listener gets this LabelView, not the TextView, so handlers work with the toolkit
        // widget.
        this.textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(LabelView.this);
            }
        });
    }

    @Override
    public void setSingleLine(final Boolean singleLine) {
        this.platform.runOnUiThread(new Runnable() {
            public void run() {
                textView.setSingleLine(singleLine);
            }
        });
    }

}
