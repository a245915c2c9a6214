/* Stand-in for the Fyber SDK's callback of the virtual currency requests. */
package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

public interface VirtualCurrencyCallback extends Callback {
	void onError(VirtualCurrencyErrorResponse error);

	void onSuccess(VirtualCurrencyResponse response);
}
