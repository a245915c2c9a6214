/* Stand-in for the Fyber SDK's banner listener. */
package com.fyber.ads.banners;

import com.fyber.ads.AdListener;

public interface BannerAdListener extends AdListener {
	void onAdError(BannerAd ad, String errorMessage);

	void onAdLoaded(BannerAd ad);

	void onAdClicked(BannerAd ad);

	void onAdLeftApplication(BannerAd ad);
}
