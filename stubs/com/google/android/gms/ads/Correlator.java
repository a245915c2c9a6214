/*
 * Stand-in for the Google Mobile Ads SDK's Correlator: a token that the ad views of one page
 * share; the publisher ad view's delegate keeps the one it is given.
 */
package com.google.android.gms.ads;

public final class Correlator {
}
