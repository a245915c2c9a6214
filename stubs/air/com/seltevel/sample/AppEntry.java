/*
 * Stand-in for the Adobe AIR runtime's launcher activity (AppEntry), which hosts the
 * ActionScript stage. Here the stage is an empty full-screen layout that the extensions' views
 * are added to; FREContext.getActivity() returns this activity.
 */
package air.com.seltevel.sample;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AppEntry extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
	}
}
