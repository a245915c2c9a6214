/* Stand-in for the Fyber SDK's base of the ad listeners. */
package com.fyber.ads;

public interface AdListener {
}
