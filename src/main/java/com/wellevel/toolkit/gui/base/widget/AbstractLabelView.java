/*
 * Stores each label property in a field, then passes it to an abstract apply hook that subclasses
 * implement to update the real view. Only text and markup interact: changing the markup flag
 * re-applies the stored text so the view can render it again under the new mode.
 */
package com.wellevel.toolkit.gui.base.widget;

import com.wellevel.toolkit.gui.base.resource.types.FontSize;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;
import com.wellevel.toolkit.gui.base.resource.types.TextStyle;
import com.wellevel.ui.client.api.box.Label;

/**
 * Base of the label: keeps what was set and has the view apply it.
 */
public abstract class AbstractLabelView implements Label {

    private String text;
    private TextColor textColor;
    private FontSize fontSize;
    private TextStyle textStyle = TextStyle.NORMAL;
    /**
     * Starts false, so text is applied as plain until setMarkupEnabled(true) is called.
     */
    private Boolean markupEnabled = false;

    @Override
    public void setText(String text) {
        this.text = text;
        this.applyText(text);
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public void setTextColor(TextColor color) {
        this.textColor = color;
        this.applyTextColor(color);
    }

    @Override
    public void setFontSize(FontSize size) {
        this.fontSize = size;
        this.applyFontSize(size);
    }

    @Override
    public void setTextStyle(TextStyle style) {
        this.textStyle = style;
        this.applyTextStyle(style);
    }

    public TextStyle getTextStyle() {
        return this.textStyle;
    }

    @Override
    public void setMarkupEnabled(Boolean markupEnabled) {
        this.markupEnabled = markupEnabled;
        // Runs even when no text has been set yet, so applyText may receive null here.
        this.applyText(this.text);
    }

    public Boolean isMarkupEnabled() {
        return this.markupEnabled;
    }

    protected abstract void applyText(String text);

    protected abstract void applyTextColor(TextColor color);

    protected abstract void applyFontSize(FontSize size);

    protected abstract void applyTextStyle(TextStyle style);
}
