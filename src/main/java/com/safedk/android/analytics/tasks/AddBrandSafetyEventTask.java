/*
 * Runs as a task that stores a batch of events in the repository and, once the report interval has
 * passed since the last report, hands the pending events to the inherited sendEvents. The events
 * are copied into the task's own set when it is built. The background flag decides where the
 * pending events are read from.
 */
package com.safedk.android.analytics.tasks;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.StatsReporter;
import com.safedk.android.analytics.StatsRepository;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.utils.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class AddBrandSafetyEventTask extends SendsEventsBaseTask implements Runnable {
    private static final String TAG = AddBrandSafetyEventTask.class.getSimpleName();

    protected final Set<StatsEvent> eventsToAdd = new HashSet<>();
    private long reportInterval;

    public AddBrandSafetyEventTask(boolean isProperInit, boolean isBackground, Set<StatsEvent> events, StatsRepository statsRepository, Set<StatsEvent> eventsToSend, AtomicLong lastReportedAt, StatsReporter statsReporter, int reportInterval) {
        super(isProperInit, isBackground, statsRepository, eventsToSend, lastReportedAt, statsReporter);
        this.eventsToAdd.addAll(events);
        this.reportInterval = reportInterval;
    }

    /**
     * add events to repository and send events if the report interval has passed
     */
    @Override
    public void run() {
        Logger.d(TAG, "run()");

        // The third argument is false here, while AddEventsToRepositoryTask passes true; its
        // meaning lies in StatsRepository.
        statsRepository.addEvents(eventsToAdd, isBackground, false);

        long currentTime = System.currentTimeMillis();
        // The check runs after the new events are stored, so a send in this run can include them.
        boolean hasIntervalPassed = StatsCollector.checkInterval(lastReportedAt.get(), currentTime, reportInterval);
        if (hasIntervalPassed) {
            Set<StatsEvent> statsEvents;
            // Background runs read the pending set through loadSet, and foreground runs use
            // getStatsEvents. Both then go through the same sendEvents filtering.
            if (isBackground) {
                statsEvents = statsRepository.loadSet(isBackground);
            } else {
                statsEvents = statsRepository.getStatsEvents();
            }

            sendEvents(statsEvents);
        }
    }
}
