/*
 * Stand-in for the Fyber SDK's interstitial ad object, of which only the type is used (by the
 * interstitial listener's callbacks). Interstitials come as Intents shown by InterstitialActivity.
 */
package com.fyber.ads.interstitials;

public abstract class InterstitialAd {
}
