/*
 * Shared helpers for counter subclasses, all backed by one private preferences file named
 * counters.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The counters' preferences file.
 */
public abstract class CounterBase {
    private static final String PREFERENCES = "counters";

    protected static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    protected static void putInt(Context context, String key, int value) {
        // apply updates memory at once and writes to disk in the background. Each call opens its
        // own editor.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    protected static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
