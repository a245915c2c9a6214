package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

/**
 * The network gate of the instrumented SDK code: an SDK's network is on unless SafeDK's settings
 * turn it off.
 */
public class NetworkBridge {
    private static final String TAG = "NetworkBridge";

    public static boolean isNetworkEnabled(String sdk) {
        SafeDK safeDK = SafeDK.getInstance();
        return safeDK == null || !safeDK.isNetworkDisabled(sdk);
    }

    public static void logWebviewLoadURLRequest(WebView webView, String url) {
        Logger.d(TAG, "WebView " + webView + " loads " + url
                + (CreativeInfoManager.isUrlToFollow(url) ? " (an ad's tracking url)" : ""));
    }
}
