package com.safedk.android.analytics.reporters;

import com.safedk.android.utils.Logger;

/**
 * Takes the exceptions SafeDK caught in its own code: they are logged, never thrown on.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";

    public void caughtException(Throwable t) {
        Logger.e(TAG, "caught exception", t);
    }
}
