/* Stand-in for the Fyber SDK's test suite screen: a plain text of the SDK's state. */
package com.fyber.utils.testsuite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fyber.Fyber;

public class TestSuiteActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		Fyber.Settings settings = Fyber.getSettings();
		text.setText(settings == null ? "Fyber SDK not started" : "Fyber SDK started for app " + settings.getAppId());
		setContentView(text);
	}
}
