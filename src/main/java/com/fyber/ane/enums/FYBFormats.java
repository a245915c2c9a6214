package com.fyber.ane.enums;

import java.util.Locale;

/**
 * The ad formats; toString() is the event code sent to ActionScript and getIntegerValue() the
 * request code of the activities started for a result.
 */
public enum FYBFormats {
    INTERSTITIAL(1), OFFER_WALL(2), REWARDED_VIDEO(3), VCS(4), BANNER(5), ADVERTISER(6);

    private final int integerValue;

    FYBFormats(int integerValue) {
        this.integerValue = integerValue;
    }

    public int getIntegerValue() {
        return integerValue;
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
