package com.wellevel.boxes.client.android.ui.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import com.wellevel.common.i18n.Translations;

/**
 * The application's saved settings (the language), kept in SharedPreferences.
 */
public class AppSettings {

    private static final String LANGUAGE = "language";

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        // Private "settings" file, used by both load() and save().
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Makes the saved language current; with none saved, the device's language when it is one of
     * ours, else EN.
     */
    public void load() {
        Translations.Language language = toLanguage(this.preferences.getString(LANGUAGE, null));
        if (language == null) {
            // The locale's language is a lowercase code such as "en", matched against the enum
            // names ignoring case.
            language = toLanguage(Locale.getDefault().getLanguage());
        }
        Translations.setLanguage(language != null ? language : Translations.Language.EN);
    }

    public void save() {
        // Stores the enum name, which toLanguage() reads back. apply() writes in the background.
        this.preferences.edit().putString(LANGUAGE, Translations.getLanguage().name()).apply();
    }

    /** The language of that name or code (any case), null when there is none. */
    private static Translations.Language toLanguage(String name) {
        for (Translations.Language language : Translations.Language.values()) {
            // equalsIgnoreCase(null) is false, so a null name gives null.
            if (language.name().equalsIgnoreCase(name)) {
                return language;
            }
        }
        return null;
    }
}
