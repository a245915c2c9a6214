/* Stand-in for the Fyber SDK's integration test suite: shows the SDK's state in its own activity. */
package com.fyber.utils.testsuite;

import android.app.Activity;
import android.content.Intent;

public class IntegrationAnalyzer {
	public static void showTestSuite(Activity activity) {
		activity.startActivity(new Intent(activity, TestSuiteActivity.class));
	}
}
