package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.safedk.android.SafeDK;
import com.safedk.android.utils.Logger;

/**
 * Touches on ad activities and ad WebViews, reported by the instrumented SDK code. A touch on a
 * tracked banner's WebView marks the banner touched.
 */
public class DetectTouchUtils {
    private static final String TAG = "DetectTouchUtils";

    public static void activityOnTouch(MotionEvent event) {
        Logger.d(TAG, "activity touched: " + event);
    }

    public static void webViewOnTouch(WebView webView, MotionEvent event) {
        Logger.d(TAG, "web view touched: " + webView + " " + event);
        SafeDK safeDK = SafeDK.getInstance();
        if (safeDK != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            safeDK.getBannerAggregator().setBannerTouchedTimestamp(webView, System.currentTimeMillis());
        }
    }
}
