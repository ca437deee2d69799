/*
 * Declares a clickable line of text whose content, colour, font size, style, markup handling and
 * single-line mode are set through the box Platform.createLabel returns. In EditBoxesTest,
 * setEnabled called on a worker thread takes effect only once the main looper runs.
 */
package com.wellevel.ui.client.api.box;

import com.wellevel.framework.ui.box.widget.ClickableBox;
import com.wellevel.toolkit.gui.base.resource.types.FontSize;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;
import com.wellevel.toolkit.gui.base.resource.types.TextStyle;

/**
 * A line of text with colour, size, style and optional markup.
 */
public interface Label extends ClickableBox {

    void setText(String text);

    String getText();

    void setTextColor(TextColor color);

    void setFontSize(FontSize size);

    void setTextStyle(TextStyle style);

    void setMarkupEnabled(Boolean markupEnabled);

    void setSingleLine(Boolean singleLine);
}
