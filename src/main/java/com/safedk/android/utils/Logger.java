package com.safedk.android.utils;

import android.util.Log;

/**
 * SafeDK's log: every message goes to android.util.Log under SafeDK's tag or the given one.
 * Logging must never break the instrumented code that calls it, so nothing here throws.
 */
public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        try {
            Log.d(tag, String.valueOf(msg));
        } catch (Throwable ignored) {
        }
    }

    public static void e(String tag, String msg) {
        try {
            Log.e(tag, String.valueOf(msg));
        } catch (Throwable ignored) {
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        try {
            Log.e(tag, String.valueOf(msg), t);
        } catch (Throwable ignored) {
        }
    }
}
