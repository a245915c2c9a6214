/* Stand-in for the Fyber SDK's ad formats; an ad's Intent carries its format. */
package com.fyber.ads;

import android.content.Intent;

public enum AdFormat {
	OFFER_WALL, INTERSTITIAL, REWARDED_VIDEO, BANNER;

	public static final String EXTRA_AD_FORMAT = "com.fyber.AD_FORMAT";

	public static AdFormat fromIntent(Intent intent) {
		String name = intent == null ? null : intent.getStringExtra(EXTRA_AD_FORMAT);
		for (AdFormat format : values()) {
			if (format.name().equals(name)) {
				return format;
			}
		}
		return null;
	}
}
