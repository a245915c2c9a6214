/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: a request to load an ad, handed to the ad
 * view's delegate through zzaG(); the error code that a load fails with when the ad view lacks its
 * ad unit id or size.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	/** The request in the form the ad view's delegate takes. */
	public AdRequest zzaG() {
		return this;
	}
}
