package com.adnetwork;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.NetworkBridge;

/**
 * Stands in for an ad network SDK's WebView as SafeDK's build-time instrumentation leaves it
 * (as the Dorlebex bridge's VideoEnabledWebView is): while the SDK's network is on, the data it
 * loads goes to CreativeInfoManager first; each touch goes to DetectTouchUtils.
 */
public class AdWebView extends WebView {
	public AdWebView(Context context) {
		super(context);
	}

	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		if (NetworkBridge.isNetworkEnabled("com.adnetwork")) {
			CreativeInfoManager.onDataLoadedToWebView(data, toString());
			super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
		}
	}

	/**
	 * Takes the frame its layout gives it, as a device's WebView engine does through the WebView's
	 * private access (the host's engine stand-in drops it).
	 */
	@Override
	protected boolean setFrame(int left, int top, int right, int bottom) {
		return new PrivateAccess().super_setFrame(left, top, right, bottom);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		DetectTouchUtils.webViewOnTouch(this, event);
		return super.dispatchTouchEvent(event);
	}
}
