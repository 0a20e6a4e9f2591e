/*
 * Wraps the private "session" SharedPreferences file. Each put opens its own editor and calls
 * apply(), which writes asynchronously, and each get reads back with a fixed default. Integer
 * lists round-trip through one comma-joined string.
 */
package com.draterel.keybook.signals.systems.oppenheim.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Keeps the last open chapter across runs of the app in SharedPreferences. Before anything is
 * saved, getInteger gives 0, getString null and getIntegerList an empty list.
 */
public class SessionStore {
    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Stored as one comma-separated string.
     */
    public void putIntegerList(String key, ArrayList values) {
        // Elements are joined by their toString(), so [4, 6] is stored as "4,6"; an empty list is
        // stored as "", which reads back as an empty list.
        preferences.edit().putString(key, TextUtils.join(",", values)).apply();
    }

    public Integer getInteger(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public ArrayList<Integer> getIntegerList(String key) {
        ArrayList<Integer> values = new ArrayList<>();
        String joined = preferences.getString(key, "");
        // Without this check, "".split(",") yields one empty string, and Integer.valueOf would
        // reject it.
        if (!joined.isEmpty()) {
            for (String value : joined.split(",")) {
                // Integer.valueOf throws NumberFormatException if the key holds anything but
                // comma-separated integers, for example a value written with putString.
                values.add(Integer.valueOf(value));
            }
        }
        return values;
    }
}
