package com.wellevel.boxes.platform.android;

import android.text.Html;
import android.text.SpannableStringBuilder;

/**
 * Turns HTML markup into styled text for labels.
 */
public class TextFormatter {

    public TextFormatter() {
    }

    /**
     * With lineBreaks each "\n" becomes a line break; otherwise HTML folds it into a space.
     */
    @SuppressWarnings("deprecation")
    public SpannableStringBuilder format(String markup, boolean lineBreaks) {
        // The replacement must happen before fromHtml, which would otherwise fold the newlines
        // away. A null markup throws here.
        String html = lineBreaks ? markup.replace("\n", "<br/>") : markup;
        return new SpannableStringBuilder(Html.fromHtml(html));
    }
}
