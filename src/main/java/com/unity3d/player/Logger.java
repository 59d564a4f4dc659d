/*
 * Sends debug lines to the Android log; a tag that is not a String logs under its class's full
 * name, and tests match on that name.
 */
package com.unity3d.player;

import android.util.Log;

/**
 * Debug log of the plug-in. The tag is a String, or any object, which stands for its class name.
 */
public class Logger {
    public static void d(Object tag, String msg) {
        String name = tag instanceof String ? (String) tag : tag.getClass().getName();
        Log.d(name, msg);
    }
}
