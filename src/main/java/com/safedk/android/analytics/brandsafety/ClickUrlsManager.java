package com.safedk.android.analytics.brandsafety;

/**
 * The click URLs of ads, to report with the stats; none is queued by this app's SDKs.
 */
public class ClickUrlsManager {
    private static final ClickUrlsManager instance = new ClickUrlsManager();

    public static ClickUrlsManager getInstance() {
        return instance;
    }

    public String getImageMd5OfUrlToReport() {
        return null;
    }
}
