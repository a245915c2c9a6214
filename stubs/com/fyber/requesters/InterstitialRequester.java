/* Stand-in for the Fyber SDK's interstitial requester: answers with the placeholder interstitial. */
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.interstitials.InterstitialActivity;

public class InterstitialRequester extends Requester<InterstitialRequester, RequestCallback> {
	private InterstitialRequester(RequestCallback callback) {
		super(callback);
	}

	public static InterstitialRequester create(RequestCallback callback) {
		return new InterstitialRequester(callback);
	}

	@Override
	protected void fill(Context context, Fyber.Settings settings) {
		// Always answers available, with no network request, unlike the Fyber SDK, which can
		// answer onAdNotAvailable.
		callback.onAdAvailable(adIntent(context, InterstitialActivity.class, AdFormat.INTERSTITIAL, settings));
	}
}
