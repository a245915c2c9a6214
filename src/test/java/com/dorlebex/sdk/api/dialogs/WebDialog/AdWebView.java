package com.dorlebex.sdk.api.dialogs.WebDialog;

import android.content.Context;

/**
 * The Dorlebex bridge's VideoEnabledWebView (whose data loads and touches SafeDK's
 * instrumentation reports), laid out as on a device: Robolectric's WebView engine drops the
 * frame that layout gives a WebView, so this one takes it through WebView's private access.
 */
public class AdWebView extends VideoEnabledWebView {
	public AdWebView(Context context) {
		super(context);
	}

	@Override
	protected boolean setFrame(int left, int top, int right, int bottom) {
		return new PrivateAccess().super_setFrame(left, top, right, bottom);
	}
}
