/*
 * Persists string values by key in a private SharedPreferences file, writing each save
 * synchronously; load returns null for a key never saved.
 */
package com.wellevel.boxes.platform.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellevel.ui.client.api.platform.Storage;

/**
 * Key/value storage kept in the app's SharedPreferences.
 */
public class AndroidStorage implements Storage {

    private static final String PREFERENCES_NAME = "com.wellevel.boxes.storage";

    private AndroidPlatform platform;
    private SharedPreferences preferences;

    public AndroidStorage(AndroidPlatform platform, Context context) {
        this.platform = platform;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void save(String key, String value) {
        // commit() blocks until the write finishes and returns a success flag, which is ignored
        // here.
        this.preferences.edit().putString(key, value).commit();
    }

    @Override
    public String load(String key) {
        return this.preferences.getString(key, null);
    }
}
