/* Stand-in for the Fyber SDK's base of the request callbacks. */
package com.fyber.requesters;

public interface Callback {
	void onRequestError(RequestError requestError);
}
