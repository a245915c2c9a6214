/*
 * Stand-in for the Google Mobile Ads SDK's PublisherAdRequest: a request to load a publisher ad,
 * handed to the ad view's delegate through zzaG().
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
	/** The request in the form the ad view's delegate takes. */
	public PublisherAdRequest zzaG() {
		return this;
	}
}
