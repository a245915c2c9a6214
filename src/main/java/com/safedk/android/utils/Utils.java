package com.safedk.android.utils;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Time conversions and stream helpers of SafeDK's pipeline. Event times are kept in seconds.
 */
public class Utils {

    public static boolean isApiAtLeastIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** Reads the stream to its end as UTF-8 and closes it. */
    public static String getString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    /** The start of the given time's minute, in seconds. */
    public static long toNearestWholeMinute(long millis) {
        long seconds = toSeconds(millis);
        return seconds - seconds % 60;
    }

    /** The start of the current minute, in seconds. */
    public static long toNearestWholeMinute() {
        return toNearestWholeMinute(System.currentTimeMillis());
    }
}
