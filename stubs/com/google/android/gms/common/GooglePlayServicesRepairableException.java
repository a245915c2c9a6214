/*
 * Stand-in for Google Play services' GooglePlayServicesRepairableException: Play services are
 * present but need the user's action (an update, say).
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
	public GooglePlayServicesRepairableException(String message) {
		super(message);
	}
}
