package com.apptracker.android.download;

import android.util.Log;

/**
 * Logging helper that hands messages on to android.util.Log.
 */
public class Log2 {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
