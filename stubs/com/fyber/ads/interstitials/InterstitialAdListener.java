/* Stand-in for the Fyber SDK's interstitial listener. */
package com.fyber.ads.interstitials;

import com.fyber.ads.AdListener;

public interface InterstitialAdListener extends AdListener {
	void onAdError(InterstitialAd ad, String errorMessage);

	void onAdClosed(InterstitialAd ad, InterstitialAdCloseReason reason);

	void onAdShown(InterstitialAd ad);

	void onAdClicked(InterstitialAd ad);
}
