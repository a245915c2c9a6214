/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: the ad view's delegate tells it whether
 * an ad load succeeded or failed (with the error code).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
