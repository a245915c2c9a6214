/* Stand-in for the Fyber SDK's banner size asked of an ad network. */
package com.fyber.ads.banners;

public class NetworkBannerSize {
	private final String network;
	private final BannerSize size;

	public NetworkBannerSize(String network, BannerSize size) {
		this.network = network;
		this.size = size;
	}

	public BannerSize getSize() {
		return size;
	}
}
