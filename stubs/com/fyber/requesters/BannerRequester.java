/* Stand-in for the Fyber SDK's banner requester: answers with a placeholder banner of the first size. */
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.ads.banners.BannerAd;
import com.fyber.ads.banners.BannerSize;
import com.fyber.ads.banners.NetworkBannerSize;

import java.util.ArrayList;
import java.util.List;

public class BannerRequester extends Requester<BannerRequester, AdRequestCallback> {
	private final List<NetworkBannerSize> sizes = new ArrayList<NetworkBannerSize>();

	private BannerRequester(AdRequestCallback callback) {
		super(callback);
	}

	public static BannerRequester create(AdRequestCallback callback) {
		return new BannerRequester(callback);
	}

	public BannerRequester withNetworkSize(NetworkBannerSize size) {
		sizes.add(size);
		return this;
	}

	@Override
	protected void fill(Context context, Fyber.Settings settings) {
		// Always answers available, with no network request, unlike the Fyber SDK, which can
		// answer onAdNotAvailable.
		callback.onAdAvailable(new BannerAd(sizes.isEmpty() ? BannerSize.Builder.newBuilder().withWidth(320).withHeight(50).build()
				: sizes.get(0).getSize()));
	}
}
