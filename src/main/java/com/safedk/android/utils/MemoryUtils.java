/*
 * Reports the usable bytes of the app's internal files directory, reached through SafeDK's
 * application context. It also logs the length, in characters, of serialized events as they are
 * loaded or saved.
 */
package com.safedk.android.utils;

import com.safedk.android.SafeDK;

/**
 * Storage checks and size logs of the persisted events.
 */
public class MemoryUtils {
    private static final String TAG = "MemoryUtils";

    public static long getAvailableInternalMemoryInBytes() {
        return SafeDK.getInstance().getApplicationContext().getFilesDir().getUsableSpace();
    }

    public static void loggingMemoryLoaded(String serialized) {
        Logger.d(TAG, "loaded " + serialized.length() + " characters of events");
    }

    public static void loggingMemorySaved(String serialized) {
        Logger.d(TAG, "saving " + serialized.length() + " characters of events");
    }
}
