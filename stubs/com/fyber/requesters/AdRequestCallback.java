/* Stand-in for the Fyber SDK's callback of the requests answered with an Ad object. */
package com.fyber.requesters;

import com.fyber.ads.Ad;
import com.fyber.ads.AdFormat;

public interface AdRequestCallback extends Callback {
	void onAdAvailable(Ad ad);

	void onAdNotAvailable(AdFormat adFormat);
}
