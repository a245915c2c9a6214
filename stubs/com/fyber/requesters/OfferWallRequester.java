/* Stand-in for the Fyber SDK's offer wall requester: answers with the placeholder offer wall. */
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.ofw.OfferWallActivity;

public class OfferWallRequester extends Requester<OfferWallRequester, RequestCallback> {
	private boolean closeOnRedirect;

	private OfferWallRequester(RequestCallback callback) {
		super(callback);
	}

	public static OfferWallRequester create(RequestCallback callback) {
		return new OfferWallRequester(callback);
	}

	public OfferWallRequester closeOnRedirect(boolean closeOnRedirect) {
		this.closeOnRedirect = closeOnRedirect;
		return this;
	}

	@Override
	protected void fill(Context context, Fyber.Settings settings) {
		// Always answers available, with no network request, unlike the Fyber SDK, which can
		// answer onAdNotAvailable.
		callback.onAdAvailable(adIntent(context, OfferWallActivity.class, AdFormat.OFFER_WALL, settings)
				.putExtra(OfferWallActivity.EXTRA_CLOSE_ON_REDIRECT, closeOnRedirect));
	}
}
