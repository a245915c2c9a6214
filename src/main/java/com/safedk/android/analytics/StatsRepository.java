/*
 * Buffers analytics events either in a concurrent in-memory set (foreground) or as one
 * separator-joined serialized string in SharedPreferences (background), capping both at
 * maximumEventsSize. Every add first trims the incoming set. Background adds also check free disk
 * space and, once the saved-event counter reaches the aggregation threshold, merge the stored
 * events by key before appending. loadSet deserializes the stored string, clears preferences and,
 * in the foreground, merges the result into the memory set. The SET_SIZE count stored next to the
 * string drives every preferences capacity check.
 */
package com.safedk.android.analytics;

import android.content.SharedPreferences;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.analytics.reporters.CrashReporter;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.MemoryUtils;
import com.safedk.android.utils.SerializingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class StatsRepository {
    /**
     * trim never removes events of these types, so if too few other events exist it removes fewer
     * than needed and the later capacity check rejects the batch.
     */
    private static final Set<StatsCollector.EventType> EVENT_TYPES_TO_KEEP = new HashSet<>(Arrays.asList(StatsCollector.EventType.Launch, StatsCollector.EventType.Thread));
    public static final String SERIALIZED_EVENTS = "SERIALIZED_EVENTS";
    public static final String SET_SIZE = "SET_SIZE";
    public static final String SEPARATOR = "%$%";
    private static final String TAG = StatsRepository.class.getSimpleName();
    /**
     * Backed by ConcurrentHashMap, so it can be iterated while other threads add or remove events
     * without a ConcurrentModificationException.
     */
    private Set<StatsEvent> statsEvents;
    private SharedPreferences sharedPreferences;
    private int maximumEventsSize;
    private int aggregationThreshold;
    /**
     * Grows with each event saved to preferences and each foreground add; a background add
     * aggregates once it reaches aggregationThreshold.
     */
    private int aggregationThresholdCounter;

    public StatsRepository(SharedPreferences pref, int maximumEventsSize, int aggregationThreshold) {
        this.sharedPreferences = pref;
        this.maximumEventsSize = maximumEventsSize;
        this.aggregationThreshold = aggregationThreshold;
        aggregationThresholdCounter = 0;
        statsEvents = Collections.newSetFromMap(new ConcurrentHashMap<StatsEvent, Boolean>());
    }

    public void setMaximumEventsSize(int size) {
        this.maximumEventsSize = size;
    }

    /**
     * Returns the live set, so callers that change it change the repository's buffer.
     */
    public synchronized Set<StatsEvent> getStatsEvents() {
        return statsEvents;
    }

    /**
     * trim mutates eventsToAdd in both modes. In the background path, eventsToAdd is emptied only
     * when saveStatsEventSet runs, so rejected events stay in the caller's set. Any exception is
     * logged and reported rather than thrown.
     */
    public void addEvents(Set<StatsEvent> eventsToAdd, boolean isBackground, boolean isToClear) {
        try {
            if (eventsToAdd.isEmpty()) {
                Logger.d(TAG, "eventsToAdd is empty");
                return;
            }

            if (isBackground) {
                // Trim the new events to fit next to the events in preferences
                trim(getPersistentSetSize(), eventsToAdd, maximumEventsSize);
                if (checkEnoughStorageMemory(eventsToAdd.size())) {
                    if (aggregationThresholdCounter >= aggregationThreshold) {
                        Logger.d(TAG, "above threshold: starting aggregation. threshold: #" + aggregationThreshold + " threshold counter: #" + aggregationThresholdCounter);
                        // Aggregation rewrites preferences with the merged events, which can lower
                        // SET_SIZE enough for the new batch to fit.
                        aggregate();
                        if (canAddToPrefs(eventsToAdd.size())) {
                            Logger.d(TAG, "adding event after aggregation");
                            saveStatsEventSet(eventsToAdd, isToClear, true);
                        } else {
                            Logger.d(TAG, "aggregation wasn't enough. prefs size: #" + getPersistentSetSize());
                        }
                    } else {
                        if (canAddToPrefs(eventsToAdd.size())) {
                            saveStatsEventSet(eventsToAdd, isToClear, true);
                        } else {
                            Logger.e(TAG, "can't aggregate and can't add #" + eventsToAdd.size() + " events. events in prefs: #" + getPersistentSetSize());
                        }
                    }
                } else {
                    Logger.e(TAG, "not enough storage memory. can't add #" + eventsToAdd.size() + " events. events in prefs: #" + getPersistentSetSize());
                }
            } else { // Foreground
                addForegroundEvents(eventsToAdd, isToClear);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "Failed to add events");
            new CrashReporter().caughtException(e);
        }
    }

    private void addForegroundEvents(Set<StatsEvent> eventsToAdd, boolean isToClear) {
        // Trim the new events to fit next to the events in memory
        trim(statsEvents.size(), eventsToAdd, maximumEventsSize);
        int currentSetSize = statsEvents.size();
        // Still needed because trim may leave the batch oversized when kept types fill it or
        // memory is already full.
        if ((currentSetSize + eventsToAdd.size()) <= maximumEventsSize) {
            statsEvents.addAll(eventsToAdd);
            Logger.d(TAG, "added: #" + eventsToAdd.size() + " events foreground. All events in memory: #" + statsEvents.size());
            addToThresholdCounter(eventsToAdd.size());
        } else {
            Logger.e(TAG, "can't add events. events to add: #" + eventsToAdd.size() + " events in memory: #" + currentSetSize + " maximum event size: #" + maximumEventsSize);
        }
        // This runs even when the add was rejected above, so those events are dropped.
        if (isToClear) {
            eventsToAdd.clear();
        }
    }

    private boolean canAddToPrefs(int numEvents) {
        int prefsSize = getPersistentSetSize();
        // Example: 95 stored plus 5 new equals 100, which fits a maximum of 100; 6 new would not.
        return (prefsSize + numEvents) <= maximumEventsSize;
    }

    public void resetAggregationThresholdCounter() {
        aggregationThresholdCounter = 0;
    }

    /**
     * loadSet(false) returns a new set and clears all preferences, so the merged events are
     * written back into an empty store and SET_SIZE becomes their count. Because isThreshold is
     * true, the counter restarts at that count.
     */
    private void aggregate() {
        Set<StatsEvent> eventsToAggregate = loadSet(false);
        aggregateEvents(eventsToAggregate);
        resetAggregationThresholdCounter();
        saveStatsEventSet(eventsToAggregate, true, true);
    }

    /**
     * Drops events whose app version differs from the current one and merges events that share a
     * key. Example: three current-version events with key K and one old-version event end as a
     * single K event. The passed set is changed in place, so it must be mutable.
     */
    public static void aggregateEvents(Set<StatsEvent> events) {
        try {
            Logger.d(TAG, "Number of events before aggregation: " + events.size());
            HashMap<String, StatsEvent> aggregated = new HashMap<>();

            int currentVersion = SafeDK.getAppVersion();

            String key;
            StatsEvent aggregatedEvent;
            for (StatsEvent event : events) {
                if (event.getAppVersionCode() == currentVersion) {
                    key = event.getKey();
                    aggregatedEvent = aggregated.get(key);
                    if (aggregatedEvent == null) {
                        // The first event for a key becomes the accumulator, and later matches are
                        // merged into that same object.
                        aggregated.put(key, event);
                    } else {
                        aggregatedEvent.aggregate(event);
                    }
                }
            }

            events.clear();
            events.addAll(aggregated.values());

            Logger.d(TAG, "Number of events after aggregation: " + events.size());
        } catch (Throwable e) {
            Logger.e(TAG, "failed during aggregateEvents()", e);
            new CrashReporter().caughtException(e);
        }
    }

    private boolean checkEnoughStorageMemory(int eventsNum) {
        boolean result = true;
        // Estimates 620 bytes per event, so 100 events need more than 62000 free bytes. If the
        // memory query throws, the check passes.
        long bytesNumber = eventsNum * 620;
        try {
            long diskAvailableMemory = MemoryUtils.getAvailableInternalMemoryInBytes();
            if (diskAvailableMemory <= bytesNumber) {
                result = false;
            }
        } catch (Throwable e) {
            Logger.e(TAG, "exception during checkEnoughStorageMemory()");
            new CrashReporter().caughtException(e);
        }
        return result;
    }

    /**
     * Moves every event with a timestamp strictly before reportTime out of the given set and
     * returns them. reportTime must use the same unit as getTimestamp.
     */
    public Set<StatsEvent> removeEventsFromLastMinute(Set<StatsEvent> statsEvents, long reportTime, boolean isBackground) {
        Set<StatsEvent> eventsToReturn = new HashSet<>();
        try {
            int sizeBeforeRemove = statsEvents.size();
            Iterator<StatsEvent> iterator = statsEvents.iterator();
            StatsEvent event;
            long timestampInSeconds;
            while (iterator.hasNext()) {
                event = iterator.next();
                timestampInSeconds = event.getTimestamp();
                if (timestampInSeconds < reportTime) {
                    eventsToReturn.add(event);
                    iterator.remove();
                }
            }
            // This holds the number of events left in the set, not the number returned.
            int removed = sizeBeforeRemove - eventsToReturn.size();
            if (sizeBeforeRemove < eventsToReturn.size()) {
                Logger.d(TAG, "sizeBeforeRemove: #" + sizeBeforeRemove + " eventsToSend: #" + eventsToReturn);
                Logger.d(TAG, "maybe eventsToSend wasn't cleared");
            }
            Logger.d(TAG, "removed events from last minute: #" + removed);
            if (isBackground) {
                Logger.d(TAG, "saving back events to prefs: #" + removed);
                // The remaining events go through the full background path (trim, disk check,
                // possible aggregation), and the passed set is emptied only when they are saved.
                addEvents(statsEvents, true, true);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "failed during removeEventsFromLastMinute()", e);
            new CrashReporter().caughtException(e);
        }

        return eventsToReturn;
    }

    /**
     * In the foreground this returns the live in-memory set rather than a copy, and it empties
     * that set when loading fails. In the background it always returns a new set.
     */
    public synchronized Set<StatsEvent> loadSet(boolean isBackground) {
        Set<StatsEvent> loadedEvents;
        try {
            // Returns an empty string when no events are stored.
            String serializedEventsString = getSerializedString();
            MemoryUtils.loggingMemoryLoaded(serializedEventsString);
            if (!serializedEventsString.isEmpty()) {
                loadedEvents = generateSetFromPrefsString(serializedEventsString);
                Logger.d(TAG, "loadEvents() Loaded: #" + loadedEvents.size() + " events");
                // Preferences are cleared even when deserialization produced an empty set, so the
                // loaded events survive only in the returned set and are lost unless saved again.
                clearPrefs();
                if (!isBackground) {
                    statsEvents.addAll(loadedEvents);
                    loadedEvents = statsEvents;
                }
            } else {
                Logger.d(TAG, "LoadSetEventsTask.load(): serialized string is empty. SharedPreferences events empty");
                if (!isBackground) {
                    loadedEvents = statsEvents;
                } else {
                    loadedEvents = new HashSet<>();
                }
            }
        } catch (Throwable e) {
            Logger.e(TAG, "failed during loadSet", e);
            new CrashReporter().caughtException(e);
            if (isBackground) {
                loadedEvents = new HashSet<>();
            } else {
                statsEvents.clear();
                loadedEvents = statsEvents;
            }
        }
        return loadedEvents;
    }

    private void clearPrefs() {
        getEditor().clear().commit();
    }

    public void saveSet() {
        // Writes the memory buffer to preferences and empties it. The threshold counter is not
        // advanced here.
        saveStatsEventSet(statsEvents, true, false);
    }

    /**
     * Appends the new events to whatever string is already stored and sets SET_SIZE to the old
     * count plus the newly serialized count. Example: 3 stored plus 2 saved gives 5. Null events
     * and events that fail to serialize are skipped and not counted. An empty input writes nothing
     * and is not cleared.
     */
    private void saveStatsEventSet(Set<StatsEvent> eventsToSave, boolean isToClear, boolean isThreshold) {
        if (!eventsToSave.isEmpty()) {
            Iterator<StatsEvent> iterator = eventsToSave.iterator();
            StringBuilder sBuilder = new StringBuilder();
            int eventsToSaveSize = 0;
            while (iterator.hasNext()) {
                StatsEvent statsEvent = iterator.next();
                if (statsEvent != null) {
                    String serializedEvent = SerializingUtils.serializeObjectToString(statsEvent);
                    if (serializedEvent != null) {
                        // The separator goes only between entries, so splitting yields exactly one
                        // piece per event.
                        if (sBuilder.length() > 0) {
                            sBuilder.append(SEPARATOR);
                        }
                        sBuilder.append(serializedEvent);
                        eventsToSaveSize++;
                    }
                }
            }

            String previousSerializedEvents = getSerializedString();
            MemoryUtils.loggingMemoryLoaded(previousSerializedEvents);
            String serializedSet = sBuilder.toString();
            int allEventsSize;
            // With no stored string, any leftover SET_SIZE value is ignored instead of added.
            if (!previousSerializedEvents.isEmpty()) {
                serializedSet = previousSerializedEvents + SEPARATOR + serializedSet;
                allEventsSize = eventsToSaveSize + getPersistentSetSize();
            } else {
                allEventsSize = eventsToSaveSize;
            }

            Logger.d(TAG, "was " + getPersistentSetSize() + " events in prefs saved: # " + eventsToSaveSize + " now " + allEventsSize + " events in prefs");
            MemoryUtils.loggingMemorySaved(serializedSet);

            SharedPreferences.Editor editor = getEditor();

            editor.putString(SERIALIZED_EVENTS, serializedSet);
            editor.putInt(SET_SIZE, allEventsSize);

            // commit writes synchronously, so the caller's set is cleared below only after the
            // write has been attempted.
            editor.commit();

            if (isThreshold) {
                addToThresholdCounter(eventsToSaveSize);
            }
            if (isToClear) {
                eventsToSave.clear();
            }
        }
    }

    public void clearAll() {
        statsEvents.clear();
        // Clears every key in this preferences file, not only the two event keys.
        sharedPreferences.edit().clear().commit();
        aggregationThresholdCounter = 0;
    }

    public void setAggregationThreshold(int aggregationThreshold) {
        this.aggregationThreshold = aggregationThreshold;
    }

    public int getPersistentSetSize() {
        return sharedPreferences.getInt(SET_SIZE, 0);
    }

    public String getSerializedString() {
        return sharedPreferences.getString(SERIALIZED_EVENTS, "");
    }

    public SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }

    public void addToThresholdCounter(int num) {
        aggregationThresholdCounter += num;
    }

    /**
     * Removes up to diff of the lowest-sorted events, skipping kept types, and returns how many it
     * removed. Sorting relies on StatsEvent's natural ordering. Nothing is trimmed when
     * currentSize is already at or above maximumSize.
     */
    public static int trim(int currentSize, Set<StatsEvent> eventsSet, int maximumSize) {
        int trimCount = 0;
        if (currentSize < maximumSize) {
            int diff = currentSize + eventsSet.size() - maximumSize;

            if (diff >= 1) { // trim
                ArrayList<StatsEvent> eventsArray = new ArrayList<>(eventsSet);
                Collections.sort(eventsArray);
                int arraySize = eventsArray.size();
                StatsEvent eventRemoved;
                for (int i = 0; i < arraySize && trimCount < diff; i++) {
                    eventRemoved = eventsArray.get(i);
                    if (!EVENT_TYPES_TO_KEEP.contains(eventRemoved.getType())) {
                        eventsSet.remove(eventRemoved);
                        trimCount++;
                    }
                }
            }
        }

        if (trimCount > 0) {
            Logger.d(TAG, "trimmed out events: " + trimCount);
        }
        return trimCount;
    }

    private Set<StatsEvent> generateSetFromPrefsString(String serializedEventsString) {
        Set<StatsEvent> newSet = new HashSet<>();
        try {
            // Pattern.quote is needed because '$' is a regex metacharacter.
            String[] serializedSeparated = serializedEventsString.split(Pattern.quote(SEPARATOR));
            for (String serializedString : serializedSeparated) {
                StatsEvent statsEvent = (StatsEvent) SerializingUtils.deserializeStringToObject(serializedString);
                // A single entry that deserializes to null discards the whole load rather than
                // keeping the events already read.
                if (statsEvent == null) {
                    Logger.d(TAG, "Deserialized a null event, returning an empty hash set");
                    newSet.clear();
                    return newSet;
                }
                newSet.add(statsEvent);
            }
        } catch (IOException e) {
            Logger.e(TAG, "failed during generateSetFromPrefsString()", e);
            // Any failure yields an empty set instead of a partial one.
            newSet.clear();
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "failed during generateSetFromPrefsString()", e);
            newSet.clear();
        } catch (Throwable e) {
            Logger.e(TAG, "failed during generateSetFromPrefsString()", e);
            newSet.clear();
        }
        return newSet;
    }
}
