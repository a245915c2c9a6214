/*
 * Stand-in for the Google Mobile Ads SDK's internal listener type zza: an ad listener that is
 * also one of these is registered with the ad view's delegate a second time, as this type.
 */
package com.google.android.gms.ads.internal.client;

public interface zza {
}
