/* Stand-in for the Fyber SDK's interstitial ad object: start shows it in InterstitialActivity. */
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.content.Intent;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;

public class InterstitialAd extends Ad {
	public InterstitialAd() {
		super(AdFormat.INTERSTITIAL);
	}

	@Override
	public void start(Activity activity) {
		activity.startActivity(new Intent(activity, InterstitialActivity.class)
				.putExtra(AdFormat.EXTRA_AD_FORMAT, AdFormat.INTERSTITIAL.name()));
	}
}
