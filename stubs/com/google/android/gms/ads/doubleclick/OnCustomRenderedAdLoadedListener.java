/*
 * Stand-in for the Google Mobile Ads SDK's OnCustomRenderedAdLoadedListener (publisher ads),
 * which the ad view's delegate keeps and gives back.
 */
package com.google.android.gms.ads.doubleclick;

public interface OnCustomRenderedAdLoadedListener {
}
