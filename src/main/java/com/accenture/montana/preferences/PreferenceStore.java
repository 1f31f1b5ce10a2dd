/*
 * Reads and writes the app's default SharedPreferences and stores objects as Gson JSON strings. An
 * absent string key reads as an empty string and an absent boolean as false, while getObject
 * signals absence by throwing NullPointerException. Writes use apply(), so the in-memory value
 * changes at once and the disk write happens in the background. Null keys and null string values
 * are rejected before any edit is made.
 */
package com.accenture.montana.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * <p>
 * A simple SharedPreference abstraction
 * </p>
 */

public class PreferenceStore {
    private SharedPreferences preferences;

    private String defaultValue = "";

    public PreferenceStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    // Get
    public <T> T getObject(String key, Class<T> clazz) {
        String json = this.getString(key);

        // Gson returns null both for an empty string, which is what an absent key reads as, and
        // for the stored text null.
        T result = new Gson().fromJson(json, clazz);

        // Throwing lets callers tell an absent object from a stored one, and AppSettings catches
        // it to supply defaults.
        if (result == null) { throw new NullPointerException(); }

        return result;
    }

    // Put
    public void putString(String key, String value) {
        requireKey(key);
        requireValue(value);

        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        requireKey(key);

        preferences.edit().putBoolean(key, value).apply();
    }

    public void putObject(String key, Object value) {
        requireKey(key);

        // Objects are stored as Gson JSON strings
        String json = new Gson().toJson(value);

        this.putString(key, json);
    }

    // Remove / Delete
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    // Preconditions / Checks
    public void requireKey(String key) {
        if (key == null) { throw new NullPointerException(); }
    }

    public void requireValue(String value) {
        if (value == null) { throw new NullPointerException(); }
    }
}
