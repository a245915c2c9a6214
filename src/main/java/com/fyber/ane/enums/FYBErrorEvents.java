package com.fyber.ane.enums;

import java.util.Locale;

/**
 * Request errors; toString() is the event level sent to ActionScript.
 */
public enum FYBErrorEvents {
    DEVICE_NOT_SUPPORTED, CONNECTION_ERROR, SDK_NOT_STARTED, NULL_CONTEXT_REFERENCE,
    SECURITY_TOKEN_NOT_PROVIDED, ERROR_REQUESTING_ADS, UNABLE_TO_REQUEST_ADS, UNKNOWN_ERROR;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
