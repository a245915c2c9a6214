/* Stand-in for the Fyber SDK's ad object: its format, its listener, and start to show it. */
package com.fyber.ads;

import android.app.Activity;

public abstract class Ad {
	private final AdFormat adFormat;
	protected AdListener listener;

	protected Ad(AdFormat adFormat) {
		this.adFormat = adFormat;
	}

	public AdFormat getAdFormat() {
		return adFormat;
	}

	public Ad withListener(AdListener listener) {
		this.listener = listener;
		return this;
	}

	public abstract void start(Activity activity);
}
