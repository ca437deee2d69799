package com.wellevel.common.util.time.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes and reads dates as yyyy-MM-dd.
 */
public class DateFormatter {

    private static final String PATTERN = "yyyy-MM-dd";

    public static String format(Date date) {
        // SimpleDateFormat keeps state while formatting and parsing, so a new instance per call
        // avoids sharing one across threads.
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(date);
    }

    /**
     * Null for text that is no date.
     */
    public static Date parse(String text) {
        try {
            // parse reads only a leading match, so text following the date is ignored.
            return new SimpleDateFormat(PATTERN, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
