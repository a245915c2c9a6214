/*
 * A single shared instance, registered on one Application by start, counts started activities to
 * tell foreground from background and remembers the last resumed activity. The count going from 0
 * to 1 marks foreground, and from 1 to 0 marks background; each change calls every listener once.
 * Destroyed activities are passed, by their toString, to SafeDK's banner aggregator.
 */
package com.safedk.android.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.safedk.android.SafeDK;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: the one in the foreground, and the app going to the background
 * (no activity started) and back, which it tells its IBackgroundForegroundListeners; the
 * banners of a destroyed activity are reported.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "LifecycleManager";
    private static final LifecycleManager instance = new LifecycleManager();

    private final List<IBackgroundForegroundListener> listeners = new CopyOnWriteArrayList<IBackgroundForegroundListener>();
    private Application application;
    private volatile Activity foregroundActivity;
    private volatile boolean background = true;
    private int startedActivities;

    public static LifecycleManager getInstance() {
        return instance;
    }

    /** Follows the activities of this application, from none started and with no listener. */
    public synchronized void start(Application app) {
        // A second start unregisters from the earlier Application first, so that one no longer
        // reports here.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        foregroundActivity = null;
        background = true;
        startedActivities = 0;
        // Listeners added before start are dropped here, so addListener must be called after it.
        listeners.clear();
        app.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(IBackgroundForegroundListener listener) {
        // The contains check keeps each listener in the list once, so it is not told of one change
        // twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Activity getForegroundActivity() {
        return foregroundActivity;
    }

    public boolean isInBackground() {
        return background;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old value: only the start from 0 to 1 reports foreground,
        // while a second activity starting over the first only raises the count.
        if (startedActivities++ == 0) {
            Logger.d(TAG, "foreground");
            background = false;
            for (IBackgroundForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foregroundActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the paused activity is the one remembered, so a late pause of an older
        // activity does not wipe a newer one already resumed.
        if (foregroundActivity == activity) {
            foregroundActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check against 0 stops an unmatched stop, such as one for an activity started before
        // registration, from driving the count negative.
        if (startedActivities > 0 && --startedActivities == 0) {
            Logger.d(TAG, "background");
            background = true;
            for (IBackgroundForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SafeDK.getInstance().getBannerAggregator().onActivityDestroyed(activity.toString());
    }
}
