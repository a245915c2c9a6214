/*
 * Stand-in for the Google Mobile Ads SDK's PlayStorePurchaseListener, which the ad view's
 * delegate keeps with the app's public key.
 */
package com.google.android.gms.ads.purchase;

public interface PlayStorePurchaseListener {
}
