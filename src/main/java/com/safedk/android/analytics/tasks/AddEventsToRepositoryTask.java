/*
 * Stores a batch of events in the stats repository, first adding active-user events, then sends
 * the pending events if the report interval has passed. Background runs add at most one
 * ActiveUserEvent, which is gated by checkHasActiveUserInMinute against lastActiveUserReportedAt,
 * and send what loadSet returns. Foreground runs let StatsCollector add active users, record the
 * time in onForegroundTime, and send what getStatsEvents returns. The AtomicLong fields are held
 * by reference, so later tasks given the same objects see the values updated here. Any failure is
 * logged and passed to CrashReporter rather than thrown.
 */
package com.safedk.android.analytics.tasks;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.StatsReporter;
import com.safedk.android.analytics.StatsRepository;
import com.safedk.android.analytics.events.ActiveUserEvent;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.analytics.reporters.CrashReporter;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.Utils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class AddEventsToRepositoryTask extends SendsEventsBaseTask implements Runnable {
    private static final String TAG = AddEventsToRepositoryTask.class.getSimpleName();

    /**
     * Passed to checkHasActiveUserInMinute, so it can change whether a background active-user
     * event is added.
     */
    private final boolean isMainProcess;
    private final AtomicLong lastActiveUserReportedAt;
    private final AtomicLong onForegroundTime;
    private Set<StatsEvent> eventsToAdd = new HashSet<>();
    private int reportInterval;

    /**
     * @param isBackground is the send events task running in background or foreground
     * @param events
     * @param statsRepository
     * @param lastReportedAt
     * @param lastActiveUserReportedAt
     * @param onForegroundTime
     * @param isMainProcess if running in the main process
     * @param eventsToSend
     * @param statsReporter
     * @param isProperInit
     * @param reportInterval
     */
    public AddEventsToRepositoryTask(boolean isBackground, Set<StatsEvent> events, StatsRepository statsRepository, AtomicLong lastReportedAt, AtomicLong lastActiveUserReportedAt, AtomicLong onForegroundTime, boolean isMainProcess, Set<StatsEvent> eventsToSend, StatsReporter statsReporter, boolean isProperInit, int reportInterval) {
        super(isProperInit, isBackground, statsRepository, eventsToSend, lastReportedAt, statsReporter);
        this.eventsToAdd.addAll(events);
        this.lastActiveUserReportedAt = lastActiveUserReportedAt;
        this.onForegroundTime = onForegroundTime;
        this.isMainProcess = isMainProcess;
        this.reportInterval = reportInterval;
    }

    @Override
    public void run() {
        try {
            long currentTime = System.currentTimeMillis();
            // The interval is checked before the new events are stored, and the pending set is
            // loaded afterwards, so events added in this run can go out in the same send.
            boolean hasIntervalPassed = StatsCollector.checkInterval(lastReportedAt.get(), currentTime, reportInterval);

            // Logging has its own try, so a failure there does not stop the events from being
            // stored.
            try {
                Logger.d(TAG, "received #" + eventsToAdd.size());
            } catch (Throwable t) {
                Logger.e(TAG, "exception while logging");
            }

            if (isBackground) {
                addBackgroundActiveUsers(currentTime, eventsToAdd);

                statsRepository.addEvents(eventsToAdd, isBackground, true);
                if (hasIntervalPassed) {
                    sendEvents(statsRepository.loadSet(isBackground));
                }

            } else {
                addForegroundActiveUserEvents(currentTime, eventsToAdd);

                statsRepository.addEvents(eventsToAdd, isBackground, true);
                if (hasIntervalPassed) {
                    sendEvents(statsRepository.getStatsEvents());
                }
            }
        } catch (Throwable t) {
            // Catching Throwable keeps any error from this run, including one raised inside
            // sendEvents, from escaping the task.
            Logger.e(TAG, "failed during addStatsEvents()", t);
            new CrashReporter().caughtException(t);
        }

        Logger.d(TAG, "end run()");
    }

    /**
     * The isBackground check repeats the branch condition in run. When it does not hold, nothing
     * is added and onForegroundTime is left unchanged.
     */
    protected void addForegroundActiveUserEvents(long currentTime, Set<StatsEvent> eventsToAdd) {
        if (!isBackground) {
            StatsCollector.getInstance().addActiveUsers(eventsToAdd);
            onForegroundTime.set(currentTime);
        }
    }

    /**
     * Adds to the set passed in, which run passes as eventsToAdd, so the active-user event is
     * stored together with the batch.
     */
    protected void addBackgroundActiveUsers(long currentTime, Set<StatsEvent> eventsToAdd) {
        ActiveUserEvent activeUserEvent = getActiveUser(currentTime);
        if (activeUserEvent != null) {
            eventsToAdd.add(activeUserEvent);
        }
    }

    /**
     * Returns null when checkHasActiveUserInMinute rejects the current time. Otherwise it moves
     * lastActiveUserReportedAt forward before building the event. For example, if
     * toNearestWholeMinute gives 1200, the stored value becomes 1260, and the next check compares
     * against that value.
     */
    protected ActiveUserEvent getActiveUser(long currentTime) {
        ActiveUserEvent activeUserEvent = null;
        boolean shouldAddActiveUser = StatsCollector.checkHasActiveUserInMinute(lastActiveUserReportedAt.get(), currentTime, isMainProcess);
        if (shouldAddActiveUser) {
            // The event keeps the current time in seconds, while the next allowed time below goes
            // through toNearestWholeMinute.
            long timeStamp = Utils.toSeconds(currentTime);
            // next active user can only be sent after current minute + 60 seconds
            lastActiveUserReportedAt.set(Utils.toNearestWholeMinute(currentTime) + 60);
            activeUserEvent = new ActiveUserEvent(timeStamp);
        }
        return activeUserEvent;
    }
}
