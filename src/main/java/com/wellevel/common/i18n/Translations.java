package com.wellevel.common.i18n;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The current language and its table of strings.
 */
public class Translations {

    /**
     * The languages the client is translated into.
     */
    public enum Language {
        EN, FR
    }

    private static Language language = Language.EN;
    private static Map<String, String> table = new HashMap<String, String>();

    /**
     * Reads UTF-8 "key=value" lines into a new table and makes that language current.
     */
    public static synchronized void load(Language locale, InputStream in) {
        Map<String, String> strings = new HashMap<String, String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                int index = line.indexOf('=');
                // index > 0 skips lines without '=' and lines starting with '=', which would give
                // an empty key.
                if (index > 0) {
                    // Splits at the first '=', so a value may itself contain '='. A repeated key
                    // keeps its last value.
                    strings.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The old table is replaced only after the whole stream has been read, so a read error
        // leaves the previous language in place.
        table = strings;
        language = locale;
    }

    /**
     * The text for a key, or the key itself when it has none.
     */
    public static synchronized String get(String key) {
        String value = table.get(key);
        return value == null ? key : value;
    }

    public static synchronized Language getLanguage() {
        return language;
    }

    public static synchronized void setLanguage(Language locale) {
        language = locale;
    }
}
