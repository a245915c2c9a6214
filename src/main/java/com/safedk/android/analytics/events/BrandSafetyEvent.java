/*
 * Carries one on-screen ad's image hash and what was learnt of its creative, click and touch,
 * stamped with the current time in seconds. The key joins the base key with the ad type and image
 * hash, so reports of one image from one SDK merge through aggregate. Merging adds impressions and
 * ORs the clicked and touched flags. Every other field stays as it was in the event that is kept.
 * toJson writes every field next to the base fields.
 */
package com.safedk.android.analytics.events;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad seen on screen: its image hash and what is known of its creative, click and touch.
 * Aggregated by SDK, ad type and hash: impressions are added, clicks and touches kept.
 */
public class BrandSafetyEvent extends StatsEvent {
    private static final long serialVersionUID = 1L;
    private final String imageHash;
    private final String adType;
    private final long clickTimestamp;
    /**
     * Not final, unlike most fields: aggregate sets it once any merged event was clicked, and it
     * never goes back to false.
     */
    private boolean clicked;
    private final String clickUrl;
    private final String creativeId;
    private final String videoUrl;
    private final String placementId;
    private final boolean internalBrowser;
    private final boolean autoRedirect;
    private final long autoRedirectDuration;
    private final int imageFileSizeKB;
    private final int imageWidth;
    private final int imageHeight;
    private final boolean waitingForSecondImage;
    private boolean touched;
    /**
     * Starts at 0 or 1 and grows by each merged event's value; for example, a first report (1)
     * merged with a click resend whose impression was already reported (0) gives 1.
     */
    private int impressions;

    public BrandSafetyEvent(String sdk, String imageHash, String adType, long clickTimestamp, boolean clicked,
            String clickUrl, String creativeId, String videoUrl, String placementId, boolean internalBrowser,
            boolean autoRedirect, long autoRedirectDuration, int imageFileSizeKB, int imageWidth, int imageHeight,
            boolean waitingForSecondImage, boolean touched, boolean impressionReported) {
        super(sdk, StatsCollector.EventType.BrandSafety, Utils.toSeconds(System.currentTimeMillis()));
        this.imageHash = imageHash;
        this.adType = adType;
        this.clickTimestamp = clickTimestamp;
        this.clicked = clicked;
        this.clickUrl = clickUrl;
        this.creativeId = creativeId;
        this.videoUrl = videoUrl;
        this.placementId = placementId;
        this.internalBrowser = internalBrowser;
        this.autoRedirect = autoRedirect;
        this.autoRedirectDuration = autoRedirectDuration;
        this.imageFileSizeKB = imageFileSizeKB;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.waitingForSecondImage = waitingForSecondImage;
        this.touched = touched;
        // An event sent again for a click after its impression was reported adds no impression.
        this.impressions = impressionReported ? 0 : 1;
    }

    @Override
    public String getKey() {
        // The ad type comes before the hash. A null adType or imageHash is joined as the text
        // "null", so such events of one SDK still share a key and merge.
        return super.getKey() + "|" + adType + "|" + imageHash;
    }

    @Override
    public void aggregate(StatsEvent other) {
        super.aggregate(other);
        // Merged events share a key, which begins with the event type, so other is expected to be
        // a BrandSafetyEvent; an event of any other class throws ClassCastException here.
        BrandSafetyEvent event = (BrandSafetyEvent) other;
        impressions += event.impressions;
        clicked |= event.clicked;
        touched |= event.touched;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("imageHash", imageHash).put("adType", adType).put("clickTimestamp", clickTimestamp)
                .put("clicked", clicked).put("clickUrl", clickUrl).put("creativeId", creativeId)
                .put("videoUrl", videoUrl).put("placementId", placementId).put("internalBrowser", internalBrowser)
                .put("autoRedirect", autoRedirect).put("autoRedirectDuration", autoRedirectDuration)
                .put("imageFileSizeKB", imageFileSizeKB).put("imageWidth", imageWidth).put("imageHeight", imageHeight)
                .put("waitingForSecondImage", waitingForSecondImage).put("touched", touched)
                .put("impressions", impressions);
    }
}
