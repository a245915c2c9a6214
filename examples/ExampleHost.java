/*
 * Runs a script of extension calls against the app under Robolectric, standing in for the
 * runtime's host. run reads the calls file line by line, hands each line to a wait, tap,
 * lifecycle, broadcast or call step, then runs settle and report after it. call creates the
 * extension, context and function table the first time an initializer is named and keeps them in
 * three maps keyed by class name. JSON arguments become FREObjects through toFRE, and format turns
 * results back into text. settle keeps idling the main looper and plays the platform's part for
 * page loads, started activities and started services until things go quiet. report prints only
 * what is new since the last report, using counters and identity sets as cursors.
 */
import static org.robolectric.Shadows.shadowOf;

import air.com.seltevel.sample.AirHost;
import air.com.seltevel.sample.AppEntry;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.safedk.android.SafeDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.safedk.ReportServer;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The example host: plays the Adobe AIR runtime's part under Robolectric. It creates the
 * manifest's content providers as Android does, starts AppEntry,
 * loads each extension by its initializer class as AIR does (initialize, createContext,
 * getFunctions), calls functions by name with the arguments of a calls file, lets the main
 * looper and background work run, and prints every return value and status event and what
 * Android then shows; at the end it disposes the contexts and extensions.
 *
 * Run: mvn -B test -Dtest=ExampleHost -Dcalls=examples/airseltevel.calls
 * With -Dlogtags=TAG1,TAG2 it also prints the log lines of those tags.
 *
 * Calls file, one line each ('#' starts a comment):
 *   <initializer class> <function name> <arguments as a JSON array>
 *   wait <seconds>                          lets that much time pass on the host's clock
 *   broadcast <action> <extras as a JSON object>   sends that broadcast to the app
 *   touch                                   a tap on the WebView on screen, as a user taps it
 *   background                              AppEntry paused and stopped, as pressing Home does
 *   foreground                              AppEntry restarted and resumed, as coming back does
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost implements FREContext.Host {
	/**
	 * settle stops after 300 ms with no change, or after 5000 ms in total even if changes keep
	 * coming.
	 */
	private static final long SETTLE_QUIET_MS = 300;
	private static final long SETTLE_MAX_MS = 5000;

	/**
	 * Filled by onStatusEvent and emptied by report. The list is synchronized, and report holds
	 * its lock while it iterates and clears, so no event added in between is lost.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * All three maps are keyed by initializer class name. Insertion order keeps disposal in the
	 * order in which each initializer was first called.
	 */
	private final Map<String, FREExtension> extensions = new LinkedHashMap<String, FREExtension>();
	private final Map<String, FREContext> contexts = new LinkedHashMap<String, FREContext>();
	private final Map<String, Map<String, FREFunction>> functions = new LinkedHashMap<String, Map<String, FREFunction>>();
	private Application app;
	private ActivityController<AppEntry> appEntry;
	private Activity activity;
	/**
	 * Notifications are compared by identity, so a new Notification object is printed even if it
	 * equals one already shown.
	 */
	private final Set<Notification> notificationsShown = Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());
	/**
	 * Index into ShadowLog's list. Every log line before it has been checked, whether it was
	 * printed or not.
	 */
	private int logsShown;
	/**
	 * Null until the first report, which only records the views. Later reports print only when the
	 * description differs.
	 */
	private String viewsShown;
	/**
	 * Number of toasts already reported.
	 */
	private int toastsShown;
	/**
	 * WebViews that have been given onPageFinished. Each gets it once, even if it loads another
	 * page later.
	 */
	private final Set<WebView> pagesLoaded = Collections.newSetFromMap(new IdentityHashMap<WebView, Boolean>());

	@Override
	public Activity getActivity() {
		// Null until run has built AppEntry.
		return activity;
	}

	@Override
	public void onStatusEvent(FREContext context, String code, String level) {
		// Kept as "code level" text and printed by the next report.
		events.add(code + " " + level);
	}

	@Test
	public void run() throws Exception {
		String calls = System.getProperty("calls");
		if (calls == null) {
			throw new IllegalArgumentException("give the calls file with -Dcalls=<file>");
		}
		app = RuntimeEnvironment.getApplication();
		// Alarms the app sets are run by Robolectric when their time comes, not only recorded.
		ShadowAlarmManager.setAutoSchedule(true);
		// The host is set before providers, AppEntry or any extension exist, so code they run
		// finds it.
		FREContext.setHost(this);
		// Providers are created before AppEntry starts, as Android does when it starts an app.
		createProviders();
		// Null unless -Dsafedk.server is set; the server is only stopped when one was started.
		ReportServer server = startSafeDKServer();
		appEntry = Robolectric.buildActivity(AppEntry.class).setup();
		activity = appEntry.get();
		System.out.println("== " + app.getPackageName() + ": " + activity.getClass().getName() + " started");
		for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			// The split stops at three parts, so a JSON third part keeps its spaces: "Ext show [1,
			// 2]" gives Ext, show and "[1, 2]". Wait, broadcast and call lines need a second word,
			// or parts[1] throws.
			String[] parts = line.split("\\s+", 3);
			if (parts[0].equals("wait")) {
				// Seconds become milliseconds, truncated: "wait 1.5" is 1500 ms, and "wait 0.0004"
				// becomes 0.
				AirHost.pass(Duration.ofMillis((long) (Double.parseDouble(parts[1]) * 1000)));
			} else if (parts[0].equals("touch")) {
				touch();
			} else if (parts[0].equals("background")) {
				appEntry.pause().stop();
				System.out.println("  AppEntry paused and stopped");
			} else if (parts[0].equals("foreground")) {
				appEntry.restart().resume();
				System.out.println("  AppEntry restarted and resumed");
			} else if (parts[0].equals("broadcast")) {
				broadcast(parts[1], new JSONObject(parts.length > 2 ? parts[2] : "{}"));
			} else {
				call(parts[0], parts[1], new JSONArray(parts.length > 2 ? parts[2] : "[]"));
			}
			// Each line is followed by settle and report, so whatever the line caused prints under
			// it.
			settle();
			report();
		}
		// Each context is disposed before its own extension, in first-call order. Only
		// initializers whose createContext returned a context are in contexts.
		for (Map.Entry<String, FREContext> entry : contexts.entrySet()) {
			entry.getValue().dispose();
			extensions.get(entry.getKey()).dispose();
		}
		System.out.println("== disposed " + contexts.keySet());
		if (server != null) {
			server.stop();
		}
	}

	/** Creates the manifest's content providers, as Android does when the app starts. */
	private void createProviders() throws Exception {
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
		for (ProviderInfo provider : info.providers) {
			// create(provider) hands the manifest's ProviderInfo to the provider. A provider class
			// that cannot be found throws and ends the run.
			Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
			System.out.println("== provider " + provider.name + " created");
		}
	}

	/** "touch": a tap at the middle of the first WebView on screen, given to AppEntry as a user's tap. */
	private void touch() {
		List<WebView> webViews = new ArrayList<WebView>();
		// Searches the whole decor view depth first in child order; the first shown WebView gets
		// the tap.
		findWebViews(activity.getWindow().getDecorView(), webViews);
		for (WebView webView : webViews) {
			if (webView.isShown()) {
				int[] at = new int[2];
				webView.getLocationInWindow(at);
				// The centre of the view in window coordinates: a view at 0,100 sized 720x200 is
				// tapped at 360,200.
				float x = at[0] + webView.getWidth() / 2f, y = at[1] + webView.getHeight() / 2f;
				long now = SystemClock.uptimeMillis();
				// A down and an up at the same time and place make a tap. They go through the
				// activity so the usual touch dispatch routes them.
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
				System.out.println("  tapped " + webView.getClass().getSimpleName() + " at " + (int) x + "," + (int) y);
				return;
			}
		}
		System.out.println("  no WebView on screen");
	}

	/**
	 * A WebView is collected without searching its own children.
	 */
	private static void findWebViews(View view, List<WebView> found) {
		if (view instanceof WebView) {
			found.add((WebView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				findWebViews(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** The web engine's part: a page that a WebView was told to load has loaded, once each WebView. */
	private void finishPageLoads() {
		List<WebView> webViews = new ArrayList<WebView>();
		findWebViews(activity.getWindow().getDecorView(), webViews);
		for (WebView webView : webViews) {
			String url = shadowOf(webView).getLastLoadedUrl();
			// The check is ordered so pagesLoaded.add runs only once a URL and a client both
			// exist. A WebView without a client yet is tried again on a later pass instead of
			// being marked done.
			if (url != null && shadowOf(webView).getWebViewClient() != null && pagesLoaded.add(webView)) {
				shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
			}
		}
	}

	/** With -Dsafedk.server, the SafeDK report server's stand-in runs at the manifest's address. */
	private static ReportServer startSafeDKServer() throws Exception {
		if (System.getProperty("safedk.server") == null) {
			return null;
		}
		// The port is taken from the SDK's configured API URL, so the app's requests reach this
		// server.
		ReportServer server = new ReportServer(URI.create(SafeDK.getInstance().getApiURL()).getPort());
		System.out.println("== SafeDK stand-in server on " + server.getUrl());
		return server;
	}

	private void call(String initializer, String name, JSONArray jsonArgs) throws Exception {
		// The first call for an initializer creates the extension through its public no-argument
		// constructor, then calls initialize, createContext with an empty type and getFunctions.
		// Later calls reuse the stored function table.
		Map<String, FREFunction> map = functions.get(initializer);
		if (map == null) {
			FREExtension extension = (FREExtension) Class.forName(initializer).getConstructor().newInstance();
			extension.initialize();
			FREContext context = extension.createContext("");
			extensions.put(initializer, extension);
			// With no context, no function table is stored, so the next call for this initializer
			// creates a new extension and replaces this one in extensions.
			if (context == null) {
				System.out.println("  createContext returned null");
				return;
			}
			contexts.put(initializer, context);
			map = context.getFunctions();
			functions.put(initializer, map);
		}
		FREFunction function = map.get(name);
		if (function == null) {
			System.out.println("  no function " + name);
			return;
		}
		FREObject[] args = new FREObject[jsonArgs.length()];
		for (int i = 0; i < args.length; i++) {
			args[i] = toFRE(jsonArgs.get(i));
		}
		// Runtime exceptions are printed and the script goes on. Any other exception propagates
		// out of run.
		try {
			System.out.println("  return " + format(function.call(contexts.get(initializer), args)));
		} catch (RuntimeException e) {
			System.out.println("  threw " + e);
		}
	}

	private void broadcast(String action, JSONObject extras) throws Exception {
		Intent intent = new Intent(action);
		for (Iterator<String> keys = extras.keys(); keys.hasNext();) {
			String key = keys.next();
			Object value = extras.get(key);
			// Each JSON value maps to an extra type. Integer gives an int, Boolean a boolean, and
			// any other number a double, so {"n":3,"p":2.5} gives int 3 and double 2.5. Strings,
			// nulls and nested JSON go as their text.
			if (value instanceof Integer) {
				intent.putExtra(key, (Integer) value);
			} else if (value instanceof Boolean) {
				intent.putExtra(key, (Boolean) value);
			} else if (value instanceof Number) {
				intent.putExtra(key, ((Number) value).doubleValue());
			} else {
				intent.putExtra(key, String.valueOf(value));
			}
		}
		// Sent to each of the app's receivers for the action, by name, as the system and the
		// Play store do.
		List<ResolveInfo> receivers = app.getPackageManager()
				.queryBroadcastReceivers(new Intent(intent).setPackage(app.getPackageName()), 0);
		for (ResolveInfo receiver : receivers) {
			// Each receiver gets its own copy of the intent with its class set, which makes the
			// broadcast explicit.
			app.sendBroadcast(new Intent(intent).setClassName(app.getPackageName(), receiver.activityInfo.name));
			System.out.println("  sent to " + receiver.activityInfo.name);
		}
		if (receivers.isEmpty()) {
			System.out.println("  no receiver for " + action);
		}
	}

	/** Runs the main looper until no new event or activity has come for a while. */
	private void settle() throws InterruptedException {
		long start = System.currentTimeMillis();
		long quietSince = start;
		// Starting at -1 makes the first pass always count as a change.
		int seen = -1;
		// The loop runs on wall-clock time, and the 20 ms sleep lets background threads get on
		// between passes. If the last change comes at 100 ms, the loop ends on the first pass
		// after 400 ms.
		while (System.currentTimeMillis() - start < SETTLE_MAX_MS) {
			shadowOf(Looper.getMainLooper()).idle();
			finishPageLoads();
			runStartedActivities();
			// Only status events and started services count as activity here; page loads and
			// started activities do not reset the quiet time.
			int now = events.size() + startServices();
			if (now != seen) {
				seen = now;
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > SETTLE_QUIET_MS) {
				break;
			}
			Thread.sleep(20);
		}
	}

	/** Starts the services that the code started, as Android does; returns how many. */
	private int startServices() {
		int count = 0;
		Intent service;
		// Each started service is taken from Robolectric's record once, then created and given
		// startCommand. Start ids count 1, 2 and so on within this call, and a class that cannot
		// be found is printed and skipped.
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			System.out.println("  service started: " + describe(service));
			try {
				Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service)
						.create().startCommand(0, ++count);
			} catch (ClassNotFoundException e) {
				System.out.println("  no service " + service.getComponent());
			}
		}
		return count;
	}

	/** An activity the code started, the activity that started it, and its start request. */
	private static class Started {
		final ActivityController<? extends Activity> controller;
		final Activity starter;
		final IntentForResult request;

		Started(ActivityController<? extends Activity> controller, Activity starter, IntentForResult request) {
			this.controller = controller;
			this.starter = starter;
			this.request = request;
		}
	}

	/**
	 * Started activities still running, in start order; the last one is on top.
	 */
	private final List<Started> startedActivities = new ArrayList<Started>();

	/**
	 * Android's part for the activities the code starts: starts each (its starter is the activity
	 * on top), and once one finishes, destroys it and hands its result back to the activity that
	 * started it for a result.
	 */
	private void runStartedActivities() {
		IntentForResult next;
		// Only starts recorded on AppEntry are taken here. Starts with no component, classes that
		// cannot be found and classes that are not activities are dropped.
		while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			if (next.intent.getComponent() == null) {
				continue;
			}
			Class<?> type;
			try {
				type = Class.forName(next.intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				continue;
			}
			if (Activity.class.isAssignableFrom(type)) {
				// The starter is whatever activity is on top now: AppEntry when nothing else runs.
				Activity starter = startedActivities.isEmpty() ? activity
						: startedActivities.get(startedActivities.size() - 1).controller.get();
				startedActivities.add(new Started(Robolectric.buildActivity(type.asSubclass(Activity.class), next.intent).setup(),
						starter, next));
			}
		}
		// Result code and data are read before the controller tears the activity down.
		for (Iterator<Started> it = startedActivities.iterator(); it.hasNext();) {
			Started started = it.next();
			Activity done = started.controller.get();
			if (done.isFinishing()) {
				it.remove();
				int resultCode = shadowOf(done).getResultCode();
				Intent data = shadowOf(done).getResultIntent();
				started.controller.pause().stop().destroy();
				System.out.println("  activity finished: " + done.getClass().getName() + " result " + resultCode
						+ (data == null ? "" : " " + describe(data)));
				// A plain start is recorded with a negative request code, so only starts made for
				// a result get one back.
				if (started.request.requestCode >= 0) {
					shadowOf(started.starter).receiveResult(started.request.intent, resultCode, data);
				}
			}
		}
	}

	private void report() {
		// Tags are split on commas without trimming, so "A, B" yields " B", which matches no tag
		// named B.
		List<String> tags = Arrays.asList(System.getProperty("logtags", "").split(","));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (tags.contains(item.tag)) {
				System.out.println("  log " + item.tag + ": " + item.msg);
			}
		}
		// Iterating a synchronized list needs its lock held, and clearing under the same lock
		// drops only the events that were printed.
		synchronized (events) {
			for (String event : events) {
				System.out.println("  event " + event);
			}
			events.clear();
		}
		Intent started;
		// getNextStartedActivity takes each recorded start, so every start is printed once.
		while ((started = shadowOf(app).getNextStartedActivity()) != null) {
			System.out.println("  activity started: " + describe(started));
		}
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications()) {
			if (!notificationsShown.add(n)) {
				continue;
			}
			System.out.println("  notification posted: title=" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " text=" + n.extras.getCharSequence(Notification.EXTRA_TEXT)
					+ (n.contentIntent == null ? "" : " tap=" + describe(shadowOf(n.contentIntent).getSavedIntent())));
		}
		reportViews();
	}

	/** Prints the views on the activity's content view when they changed, and each new toast. */
	private void reportViews() {
		String views = describeChildren(activity.findViewById(android.R.id.content));
		if (viewsShown != null && !views.equals(viewsShown)) {
			System.out.println("  activity shows: " + views);
		}
		viewsShown = views;
		// Only counts are compared, so if two toasts come between reports only the latest text is
		// printed.
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Describes each child and recurses into groups, which assumes the view passed in is a
	 * ViewGroup. A hidden TextView "Hi" at margins 0,0 with MATCH_PARENT width, height 96 and
	 * bottom gravity gives TextView "Hi" hidden at 0,0 size matchx96 from the bottom.
	 */
	private static String describeChildren(View view) {
		List<String> children = new ArrayList<String>();
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			View child = ((ViewGroup) view).getChildAt(i);
			StringBuilder text = new StringBuilder(child.getClass().getSimpleName());
			if (child instanceof TextView) {
				text.append(' ').append(JSONObject.quote(((TextView) child).getText().toString()));
			}
			if (child.getVisibility() != View.VISIBLE) {
				text.append(" hidden");
			}
			if (child.getLayoutParams() instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
				text.append(" at ").append(params.leftMargin).append(',').append(params.topMargin)
						.append(" size ").append(size(params.width)).append('x').append(size(params.height))
						.append((params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? " from the bottom" : "");
			}
			if (child instanceof WebView) {
				ShadowWebView web = shadowOf((WebView) child);
				// A WebView shows the data of its last loadData call if there was one, otherwise
				// its last URL, followed by the last JavaScript it ran. Its children are not
				// described.
				text.append(" loaded ").append(web.getLastLoadData() != null ? web.getLastLoadData().data : web.getLastLoadedUrl())
						.append(" ran ").append(web.getLastEvaluatedJavascript());
			} else if (child instanceof ViewGroup) {
				text.append(' ').append(describeChildren(child));
			}
			children.add(text.toString());
		}
		return children.toString();
	}

	private static String size(int size) {
		return size == ViewGroup.LayoutParams.MATCH_PARENT ? "match" : size == ViewGroup.LayoutParams.WRAP_CONTENT ? "wrap" : String.valueOf(size);
	}

	/**
	 * Gives output such as {action=A component=C key=value}. An Intent held in the extras is
	 * described the same way, nested.
	 */
	static String describe(Intent intent) {
		StringBuilder text = new StringBuilder("{");
		if (intent.getAction() != null) {
			text.append("action=").append(intent.getAction()).append(' ');
		}
		if (intent.getComponent() != null) {
			text.append("component=").append(intent.getComponent().getClassName()).append(' ');
		}
		if (intent.getType() != null) {
			text.append("type=").append(intent.getType()).append(' ');
		}
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				text.append(key).append('=').append(value instanceof Intent ? describe((Intent) value) : value).append(' ');
			}
		}
		return text.toString().trim() + "}";
	}

	/** An argument of a calls file: an array or an object here, any other value as the tests' host makes it. */
	static FREObject toFRE(Object json) throws Exception {
		// JSON null becomes a Java null argument. Arrays become FREArrays, objects become "Object"
		// FREObjects with one property per key, and every other value goes to AirHost.fre.
		if (json == JSONObject.NULL) {
			return null;
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			FREArray result = FREArray.newArray(array.length());
			for (int i = 0; i < array.length(); i++) {
				result.setObjectAt(i, toFRE(array.get(i)));
			}
			return result;
		}
		if (!(json instanceof JSONObject)) {
			return AirHost.fre(json);
		}
		JSONObject object = (JSONObject) json;
		FREObject result = new FREObject("Object", null);
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String key = keys.next();
			result.setProperty(key, toFRE(object.get(key)));
		}
		return result;
	}

	static String format(FREObject value) throws Exception {
		if (value == null) {
			return "null";
		}
		if (value instanceof FREArray) {
			FREArray array = (FREArray) value;
			List<String> items = new ArrayList<String>();
			for (long i = 0; i < array.getLength(); i++) {
				items.add(format(array.getObjectAt(i)));
			}
			return items.toString();
		}
		// An object with no class name is printed as its value, with strings quoted. An object
		// with a class name is printed as its properties, for example Object {a: 1, b: "x"}.
		if (value.getClassName() == null) {
			return value.getValue() instanceof String ? JSONObject.quote((String) value.getValue()) : String.valueOf(value.getValue());
		}
		StringBuilder text = new StringBuilder(value.getClassName()).append(" {");
		String separator = "";
		for (Map.Entry<String, FREObject> property : value.getProperties().entrySet()) {
			text.append(separator).append(property.getKey()).append(": ").append(format(property.getValue()));
			separator = ", ";
		}
		return text.append('}').toString();
	}
}
