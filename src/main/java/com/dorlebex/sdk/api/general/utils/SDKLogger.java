/*
 * Writes the bridge's messages to Android's log at debug level.
 */
package com.dorlebex.sdk.api.general.utils;

import android.util.Log;

/**
 * The bridge's debug log.
 */
public class SDKLogger {

    public static void printDebugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
