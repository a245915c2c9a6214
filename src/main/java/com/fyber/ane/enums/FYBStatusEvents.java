package com.fyber.ane.enums;

import java.util.Locale;

/**
 * Outcomes of the offer wall; toString() is the event level sent to ActionScript.
 */
public enum FYBStatusEvents {
    OFW_SUCCESS, OFW_FAILURE;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
