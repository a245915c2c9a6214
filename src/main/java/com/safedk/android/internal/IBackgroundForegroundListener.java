package com.safedk.android.internal;

/**
 * Interface for listening to background/foreground events.
 */
public interface IBackgroundForegroundListener {
    /**
     * Called when app enters background
     */
    void onBackground();

    /**
     * Called when app enters foreground
     */
    void onForeground();
}
