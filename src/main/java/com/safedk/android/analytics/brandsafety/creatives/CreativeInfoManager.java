package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.utils.Logger;

/**
 * Creative discovery over what the ads' WebViews load.
 */
public class CreativeInfoManager {
	private static final String TAG = "CreativeInfoManager";

	public static void onDataLoadedToWebView(String data, String webViewToString) {
		Logger.d(TAG, "data loaded to " + webViewToString);
	}
}
