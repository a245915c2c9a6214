/*
 * Stand-in for the Flurry SDK's FlurryEventRecordStatus: whether the agent recorded an event.
 */
package com.flurry.android;

public enum FlurryEventRecordStatus {
	RECORDED, NOT_INITIALISED, NO_SESSION
}
