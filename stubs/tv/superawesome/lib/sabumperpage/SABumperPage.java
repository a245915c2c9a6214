/*
 * Stand-in for the SuperAwesome SDK's bumper page (the notice shown before an ad takes the user
 * out of the app). It keeps the name that the page shows, and logs it.
 */
package tv.superawesome.lib.sabumperpage;

import android.util.Log;

public class SABumperPage {
	private static final String TAG = "SABumperPage";
	private static String name = "";

	public static void overrideName(String overrideName) {
		name = overrideName;
		Log.i(TAG, "bumper page name: " + name);
	}
}
