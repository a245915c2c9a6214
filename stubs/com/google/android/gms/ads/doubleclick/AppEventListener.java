/*
 * Stand-in for the Google Mobile Ads SDK's AppEventListener (publisher ads), which the ad view's
 * delegate keeps and gives back.
 */
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {
}
