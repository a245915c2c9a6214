package air.com.seltevel.sample;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Tests' AIR runtime: starts AppEntry, loads an extension as AIR does, calls its functions with
 * Java values turned into FREObjects, and records the status events ("code level").
 */
public class AirHost implements FREContext.Host {
	public final AppEntry activity;
	public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	public FREContext context;
	private Map<String, FREFunction> functions;

	public AirHost() {
		FREContext.setHost(this);
		activity = Robolectric.buildActivity(AppEntry.class).setup().get();
	}

	@Override
	public AppEntry getActivity() {
		return activity;
	}

	@Override
	public void onStatusEvent(FREContext source, String code, String level) {
		events.add(code + " " + level);
	}

	public AirHost load(FREExtension extension) {
		extension.initialize();
		context = extension.createContext("");
		functions = context.getFunctions();
		return this;
	}

	/** Calls the function; each argument is null, an FREObject, or a Java value turned into one. */
	public FREObject call(String name, Object... args) throws Exception {
		FREObject[] fre = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			fre[i] = fre(args[i]);
		}
		FREFunction function = functions.get(name);
		if (function == null) {
			throw new IllegalArgumentException("no function " + name);
		}
		FREObject result = function.call(context, fre);
		idle();
		return result;
	}

	/** Runs the main looper for that long, letting background work post to it. */
	public void idle(long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until at least that many events came, for up to five seconds. */
	public void awaitEvents(int count) throws InterruptedException {
		for (int i = 0; i < 500 && events.size() < count; i++) {
			idle(10);
		}
	}

	public void idle() throws InterruptedException {
		idle(0);
	}

	/**
	 * Lets that much time pass on the host's clock, from one main-looper task to the next, and lets
	 * the background work that each task starts finish before the clock moves on, as on a device.
	 */
	public static void pass(Duration duration) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = SystemClock.uptimeMillis() + duration.toMillis();
		do {
			long next = looper.getNextScheduledTaskTime().toMillis();
			long step = (next == 0 || next > end ? end : next) - SystemClock.uptimeMillis();
			looper.idleFor(Duration.ofMillis(Math.max(step, 0)));
			awaitBackgroundWork();
		} while (SystemClock.uptimeMillis() < end);
	}

	/** Waits, for up to five seconds, until the app's worker threads have been idle for 20 ms. */
	private static void awaitBackgroundWork() throws InterruptedException {
		long start = System.currentTimeMillis();
		long quietSince = start;
		while (System.currentTimeMillis() - quietSince < 20 && System.currentTimeMillis() - start < 5000) {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				boolean worker = thread.getName().startsWith("pool-") || thread.getName().startsWith("Thread-");
				if (worker && thread.getState() == Thread.State.RUNNABLE) {
					quietSince = System.currentTimeMillis();
				}
			}
			Thread.sleep(1);
		}
	}

	public static FREObject fre(Object value) throws Exception {
		if (value == null || value instanceof FREObject) {
			return (FREObject) value;
		}
		if (value instanceof String) {
			return FREObject.newObject((String) value);
		}
		if (value instanceof Boolean) {
			return FREObject.newObject((Boolean) value);
		}
		if (value instanceof Integer) {
			return FREObject.newObject((Integer) value);
		}
		if (value instanceof Number) {
			return FREObject.newObject(((Number) value).doubleValue());
		}
		if (value instanceof Object[]) {
			Object[] items = (Object[]) value;
			FREArray array = FREArray.newArray(items.length);
			for (int i = 0; i < items.length; i++) {
				array.setObjectAt(i, fre(items[i]));
			}
			return array;
		}
		throw new IllegalArgumentException("no ActionScript value for " + value);
	}
}
