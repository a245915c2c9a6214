/*
 * Stand-in for the Google Mobile Ads SDK's InAppPurchaseListener, which the ad view's delegate
 * keeps and gives back.
 */
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {
}
