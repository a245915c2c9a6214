/* Stand-in for the Fyber SDK's banner size asked of an ad network (the network isn't kept). */
package com.fyber.ads.banners;

public class NetworkBannerSize {
	private final BannerSize size;

	public NetworkBannerSize(String network, BannerSize size) {
		this.size = size;
	}

	public BannerSize getSize() {
		return size;
	}
}
