/*
 * Collects stats events and hands them, through tasks on one background executor, to a
 * SharedPreferences-backed repository and the reporter. init must run before the other methods,
 * since it creates the repository and the main-thread handler that onForeground and onBackground
 * use; calling it again replaces both and cancels the old tick. While in the foreground, the tick
 * submits an AddEventsToRepositoryTask every TICK_MS with the shared timestamps and the set of
 * events awaiting a report. A 200 answer clears that set, a failed report keeps it, and going to
 * the background stops the tick and saves the repository.
 */
package com.safedk.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.safedk.android.analytics.events.ActiveUserEvent;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.analytics.tasks.AddBrandSafetyEventTask;
import com.safedk.android.analytics.tasks.AddEventsToRepositoryTask;
import com.safedk.android.internal.IBackgroundForegroundListener;
import com.safedk.android.internal.LifecycleManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.Utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Owns the stats pipeline: the repository, the events being sent, the report times and interval.
 * Events are stored and sent by tasks on one background thread; while the app is in the
 * foreground, a tick every TICK_MS collects the minute's active user.
 */
public class StatsCollector implements IStatsResponseListener, IBackgroundForegroundListener {
    public enum EventType { Launch, Thread, ActiveUser, BrandSafety, AdIntelligenceFill }

    private static final String TAG = "StatsCollector";
    private static final String PREFS = "SafeDKEvents";
    private static final int MAXIMUM_EVENTS = 500;
    private static final int AGGREGATION_THRESHOLD = 100;
    public static final long TICK_MS = 10000;
    private static final StatsCollector instance = new StatsCollector();

    /**
     * Every task this class submits runs one at a time, in submission order, so loads, saves and
     * additions never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Concurrent set, so the tasks on the executor and onResponse can touch it from different
     * threads.
     */
    private final Set<StatsEvent> eventsToSend = Collections.newSetFromMap(new ConcurrentHashMap<StatsEvent, Boolean>());
    /**
     * Time of the last report, in seconds, as set by init.
     */
    private final AtomicLong lastReportedAt = new AtomicLong();
    /**
     * Holds the next time, in seconds, at which an active-user event may be added; 0 lets the
     * first check pass.
     */
    private final AtomicLong lastActiveUserReportedAt = new AtomicLong();
    private final AtomicLong onForegroundTime = new AtomicLong();
    private volatile StatsRepository repository;
    /**
     * In seconds, like the timestamps it is compared with.
     */
    private volatile int reportInterval;
    private Handler handler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each tick passes a fresh empty set for this tick's events, together with the shared
            // state and the current interval.
            executor.execute(new AddEventsToRepositoryTask(false, new HashSet<StatsEvent>(), repository, lastReportedAt,
                    lastActiveUserReportedAt, onForegroundTime, true, eventsToSend, StatsReporter.getInstance(),
                    isProperInit(), reportInterval));
            // The tick reschedules itself on the main looper; only the submitted task runs off the
            // main thread.
            handler.postDelayed(this, TICK_MS);
        }
    };

    public static StatsCollector getInstance() {
        return instance;
    }

    /** Starts the pipeline afresh on the app's own preferences file; the interval is in seconds. */
    public synchronized void init(Context context, int reportInterval) {
        // A new repository on each init, holding at most MAXIMUM_EVENTS events.
        repository = new StatsRepository(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE), MAXIMUM_EVENTS, AGGREGATION_THRESHOLD);
        this.reportInterval = reportInterval;
        eventsToSend.clear();
        // The report interval counts from init: with an interval of 300, checkInterval first
        // passes 300 seconds after init.
        lastReportedAt.set(Utils.toSeconds(System.currentTimeMillis()));
        lastActiveUserReportedAt.set(0);
        // Cancel the tick on the previous handler before replacing it; otherwise a re-init would
        // leave the old chain running beside the new one.
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
        handler = new Handler(Looper.getMainLooper());
        StatsReporter.registerListener(this);
        LifecycleManager.getInstance().addListener(this);
    }

    public StatsRepository getRepository() {
        return repository;
    }

    public void addBrandSafetyEvent(StatsEvent event) {
        // Brand-safety events skip the tick: each becomes its own task, carrying the current
        // background state and a one-element set.
        executor.execute(new AddBrandSafetyEventTask(isProperInit(), LifecycleManager.getInstance().isInBackground(),
                Collections.singleton(event), repository, eventsToSend, lastReportedAt, StatsReporter.getInstance(), reportInterval));
    }

    /** Adds this minute's active-user event, once a minute. */
    public void addActiveUsers(Set<StatsEvent> events) {
        long now = System.currentTimeMillis();
        // The next allowed time becomes one minute (60 seconds) after the minute mark
        // Utils.toNearestWholeMinute gives for now, so later calls in that minute add nothing.
        if (checkHasActiveUserInMinute(lastActiveUserReportedAt.get(), now, true)) {
            lastActiveUserReportedAt.set(Utils.toNearestWholeMinute(now) + 60);
            events.add(new ActiveUserEvent(Utils.toSeconds(now)));
        }
    }

    /** True when reportInterval seconds have passed since lastReportedAt (seconds) at now (milliseconds). */
    public static boolean checkInterval(long lastReportedAt, long now, long reportInterval) {
        // Example: lastReportedAt 1000 and now 1,300,000 ms give 1300 - 1000 = 300, so an interval
        // of 300 is due.
        return Utils.toSeconds(now) - lastReportedAt >= reportInterval;
    }

    /** True in the main process once now (milliseconds) reaches the next allowed time (seconds). */
    public static boolean checkHasActiveUserInMinute(long nextActiveUserAt, long now, boolean isMainProcess) {
        // Always false outside the main process, so only that process adds active-user events.
        return isMainProcess && Utils.toSeconds(now) >= nextActiveUserAt;
    }

    @Override
    public void onResponse(String response) {
        Logger.d(TAG, "report received: " + response);
        // A 200 answer means the events were delivered, so they leave the set and are not sent
        // again.
        eventsToSend.clear();
    }

    @Override
    public void onError(String reason) {
        Logger.e(TAG, "report failed, its events go with the next one: " + reason);
    }

    @Override
    public void onForeground() {
        // Captures the current repository so a re-init before the task runs cannot change which
        // repository it loads.
        final StatsRepository current = repository;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                current.loadSet(false);
            }
        });
        // Removing before posting keeps one tick chain even if onForeground is called twice in a
        // row.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onBackground() {
        // The tick stops first; the save then runs on the executor after every task already
        // queued.
        handler.removeCallbacks(tick);
        final StatsRepository current = repository;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                current.saveSet();
            }
        });
    }

    private boolean isProperInit() {
        // Proper init here means only that a reporter instance exists.
        return StatsReporter.getInstance() != null;
    }
}
