/* Stand-in for the Fyber SDK's reasons an interstitial closed, in both forms the app names them. */
package com.fyber.ads.interstitials;

public enum InterstitialAdCloseReason {
	USER_CLOSED, USER_CLICKED, VIDEO_ENDED, UNKNOWN,
	ReasonUserClosedAd, ReasonUserClickedOnAd, ReasonVideoEnded, ReasonUnknown
}
