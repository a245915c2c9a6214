package com.safedk.android.analytics.brandsafety;

/**
 * The click URLs of ads seen, to report with the stats.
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
