package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

/**
 * The network gate of the instrumented SDK code.
 */
public class NetworkBridge {
	private static final String TAG = "NetworkBridge";

	public static boolean isNetworkEnabled(String sdk) {
		return true;
	}

	public static void logWebviewLoadURLRequest(WebView webView, String url) {
		Logger.d(TAG, "WebView " + webView + " loads " + url);
	}
}
