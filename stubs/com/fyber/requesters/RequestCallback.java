/* Stand-in for the Fyber SDK's callback of the requests answered with an ad's Intent. */
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public interface RequestCallback extends Callback {
	void onAdAvailable(Intent intent);

	void onAdNotAvailable(AdFormat adFormat);
}
