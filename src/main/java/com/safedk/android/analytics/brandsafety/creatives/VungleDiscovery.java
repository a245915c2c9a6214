/*
 * Turns a Vungle requestAd JSON response into a single CreativeInfo. While parsing, it passes one
 * or more tracking URLs from the tpat object to CreativeInfoManager.registerGetUrlToFollow. These
 * registrations happen inside generateInfo, before the creative is returned. Only the two
 * requestAd endpoints are registered; the output and GET-prefix lists are empty. getAdIdFromStream
 * reads event_id from a URL-style query string rather than from JSON.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import android.text.TextUtils;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VungleDiscovery implements AdNetworkDiscovery {

    private static final String TAG = "VungleDiscovery";
    private static final String ID = "id";
    private static final String URL = "url";
    private static final String CAMPAIGN = "campaign";
    private static final String CALL_TO_ACT_DEST = "callToActionDest";
    private static final String PLAY_PERCENTAGE = "play_percentage";
    private static final String CHECKPOINT = "checkpoint";
    private static final String URLS = "urls";
    private static final String TPAT = "tpat";
    /**
     * The dotted names are single literal keys, looked up as they stand and not as nested paths.
     */
    private static final String CHECKPOINT0 = "checkpoint.0";
    private static final String CHECKPOINT025 = "checkpoint.25";


    @Override
    public List<String> registerInputStreamUrls() {
        // The same endpoint is listed over both http and https.
        return Arrays.asList(
                "http://api.vungle.com/api/v4/requestAd",
                "https://api.vungle.com/api/v4/requestAd");
    }

    @Override
    public List<String> registerOutputStreamUrls() {
        return Arrays.asList();
    }

    @Override
    public List<String> registerGetUrlPrefixes() {
        return Arrays.asList();
    }

    /**
     * Needs id and callToActionDest: if either is missing, the outer catch logs it and null is
     * returned. An empty id also returns null. campaign, url and tpat are optional, and failures
     * reading them are logged locally without dropping the ad.
     */
    @Override
    public List<CreativeInfo> generateInfo(String value) {
        try {
            JSONObject obj = new JSONObject(value);

            String id = obj.getString(ID);
            if (!TextUtils.isEmpty(id)) {
                String callToActDest = obj.getString(CALL_TO_ACT_DEST);
                String creativeId = null;
                try {
                    String campaign = obj.getString(CAMPAIGN);
                    // campaign is "<name>|<creative id>"
                    String[] campaignParts = campaign.split("\\|");
                    // For example, "Summer|98765" gives "98765", "a|b|c" gives "b", and a campaign
                    // with no pipe gives null.
                    creativeId = campaignParts.length > 1 ? campaignParts[1] : null;
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
                String videoUrl = null;
                try {
                    videoUrl = obj.getString(URL);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                    Logger.e(TAG, value);
                }

                // tpat holds the tracking urls, either as play_percentage checkpoints or as checkpoint.N keys
                try {
                    JSONObject tpat = new JSONObject(obj.getString(TPAT));
                    if (tpat.has(PLAY_PERCENTAGE)) {
                        JSONArray playPercentages = new JSONArray(tpat.getString(PLAY_PERCENTAGE));
                        for (int i = 0; i < playPercentages.length(); i++) {
                            JSONObject checkpoint = playPercentages.getJSONObject(i);
                            // Only checkpoints below 0.5, such as 0 and 0.25, register the first
                            // of their URLs; 0.5 and above are skipped. An exception partway
                            // through stops later checkpoints, but earlier registrations remain.
                            if (checkpoint.getDouble(CHECKPOINT) < 0.5) {
                                JSONArray checkpointUrls = new JSONArray(checkpoint.getString(URLS));
                                if (checkpointUrls.length() > 0) {
                                    CreativeInfoManager.registerGetUrlToFollow(checkpointUrls.getString(0));
                                }
                            }
                        }
                    } else {
                        // Each key is checked on its own, so one, both or neither may be
                        // registered.
                        if (tpat.has(CHECKPOINT0)) {
                            CreativeInfoManager.registerGetUrlToFollow(tpat.getString(CHECKPOINT0));
                        }
                        if (tpat.has(CHECKPOINT025)) {
                            CreativeInfoManager.registerGetUrlToFollow(tpat.getString(CHECKPOINT025));
                        }
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                    Logger.e(TAG, value);
                }

                Logger.d(TAG, "id = " + id);
                Logger.d(TAG, "callToActDest = " + callToActDest);
                Logger.d(TAG, "creativeId = " + creativeId);
                Logger.d(TAG, "videoUrl = " + videoUrl);
                // The type is always INTERSTITIAL, and callToActionDest becomes the click URL.
                return Arrays.asList(new CreativeInfo(BrandSafetyUtils.AdType.INTERSTITIAL, id, creativeId, callToActDest, videoUrl));
            }

        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            Logger.e(TAG, value);
        }
        return null;
    }

    /**
     * Splits on '?' and '&' and returns the value of the first event_id token. For example,
     * "…/x?a=1&event_id=42&b=2" gives "42". Returns null if no token starts with "event_id=".
     */
    @Override
    public String getAdIdFromStream(String value) {
        String eventId = null;
        String tokens[] = value.split("[?&]");
        for (String token : tokens) {
            if (token.startsWith("event_id=")) {
                eventId = token.replace("event_id=", "");
                break;
            }
        }
        return eventId;
    }

}
