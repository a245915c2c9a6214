/*
 * Stand-in for the Flurry SDK's FlurryAgentListener: told by the agent when a new session starts.
 */
package com.flurry.android;

public interface FlurryAgentListener {
	void onSessionStarted();
}
