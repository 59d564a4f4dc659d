/*
 * Reads one int or boolean from a named private preferences file, fetching the file from the
 * Context on each call; tests write the same files under the same names and mode.
 */
package com.unity3d.player;

import android.content.Context;

/**
 * Reads the values that the game stores; an absent key reads 0 or false.
 */
public class SharedPreferencesUtils {
    public static int getInt(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
