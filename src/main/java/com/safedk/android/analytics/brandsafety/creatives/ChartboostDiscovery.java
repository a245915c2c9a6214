/*
 * Turns Chartboost ad-response JSON into a single CreativeInfo and records a fill or no-fill event
 * for each 200 or 404 response. The register methods supply the endpoint lists the
 * AdNetworkDiscovery interface asks for. generateInfo parses a whole response body, and
 * getAdIdFromStream pulls only its ad_id. The class keeps no state: the constants are JSON keys
 * and the two status codes.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.events.AdIntelligenceFillEvent;
import com.safedk.android.utils.Logger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostDiscovery implements AdNetworkDiscovery {

    private static final String TAG = "ChartboostDiscovery";
    private static final String AD_ID = "ad_id";
    private static final String LINK = "link";
    private static final String STATUS = "status";
    private static final String CREATIVE_OBJ = "creative";
    private static final String CREATIVE_ID = "creative_id";

    private static final String WEBVIEW_OBJ = "webview";
    private static final String ELEMENTS_ARRAY = "elements";
    private static final String TYPE = "type";
    private static final String VIDEOS_TYPE = "videos";
    private static final String VALUE = "value";

    private static final String VIDEOS_ARRAY = "videos";
    private static final String VIDEO_ID = "id";
    private static final String VIDEO_VIDEO = "video";

    /**
     * These are compared with the body's own status field. 200 produces a creative and 404 records
     * a no-fill event; any other status returns null with no event.
     */
    private static final int STATUS_OK = 200;
    private static final int STATUS_NO_FILL = 404;

    @Override
    public List<String> registerInputStreamUrls() {
        // There are six get endpoints: the webview v2 and plain forms, each for interstitial,
        // reward and inplay.
        return Arrays.asList(
                "https://live.chartboost.com/webview/v2/interstitial/get",
                "https://live.chartboost.com/webview/v2/reward/get",
                "https://live.chartboost.com/webview/v2/inplay/get",
                "https://live.chartboost.com/interstitial/get",
                "https://live.chartboost.com/reward/get",
                "https://live.chartboost.com/inplay/get");
    }

    @Override
    public List<String> registerOutputStreamUrls() {
        return Arrays.asList(
                "https://live.chartboost.com/interstitial/show",
                "https://live.chartboost.com/reward/show",
                "https://live.chartboost.com/inplay/show");
    }

    @Override
    public List<String> registerGetUrlPrefixes() {
        // Empty, so no GET prefixes are registered for this network.
        return Arrays.asList();
    }

    /**
     * Needs status, link and ad_id. If any is missing, or the body is not JSON, the outer catch
     * logs it and null is returned. creative_id and the video URL are optional: failures reading
     * them are logged inside their own try blocks and leave them null.
     */
    @Override
    public List<CreativeInfo> generateInfo(String value) {
        try {
            JSONObject obj = new JSONObject(value);
            int status = obj.getInt(STATUS);
            Logger.d(TAG, "status = " + status);

            if (status == STATUS_OK) {

                String link = obj.getString(LINK);
                String adId = obj.getString(AD_ID);
                String creativeId = null;
                // A missing creative object or creative_id does not drop the ad. It only leaves
                // creativeId null, which also turns off the videos-array lookup below.
                try {
                    JSONObject crObj = new JSONObject(obj.getString(CREATIVE_OBJ));
                    creativeId = crObj.getString(CREATIVE_ID);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
                String videoUrl = null;
                try {
                    // webview responses list the video among the elements; others list videos keyed by creative id
                    if (obj.has(WEBVIEW_OBJ)) {
                        JSONObject webViewObj = new JSONObject(obj.getString(WEBVIEW_OBJ));
                        JSONArray elements = new JSONArray(webViewObj.getString(ELEMENTS_ARRAY));
                        // Takes the value of the first element whose type is "videos". If any
                        // element before a match has no type, the exception ends the search and
                        // videoUrl stays null.
                        for (int i = 0; i < elements.length(); i++) {
                            JSONObject elem = elements.getJSONObject(i);
                            if (elem.getString(TYPE).equals(VIDEOS_TYPE)) {
                                videoUrl = elem.getString(VALUE);
                                break;
                            }
                        }
                    } else if (obj.has(VIDEOS_ARRAY) && creativeId != null) {
                        JSONArray vids = new JSONArray(obj.getString(VIDEOS_ARRAY));
                        for (int i = 0; i < vids.length(); i++) {
                            JSONObject vidObj = vids.getJSONObject(i);
                            // This is a prefix match. For example, a video id "abc123_v2" matches
                            // creativeId "abc123".
                            if (vidObj.getString(VIDEO_ID).startsWith(creativeId)) {
                                videoUrl = vidObj.getString(VIDEO_VIDEO);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }

                Logger.d(TAG, "link = " + link);
                Logger.d(TAG, "ad_id = " + adId);
                Logger.d(TAG, "creative_id = " + creativeId);
                Logger.d(TAG, "video_url = " + videoUrl);
                // The fill event is added before returning, so it is counted even if the caller
                // ignores the result.
                StatsCollector.getInstance().addBrandSafetyEvent(new AdIntelligenceFillEvent("com.chartboost", true));
                // The type is always INTERSTITIAL, even for reward and inplay responses. link
                // becomes the click URL.
                return Arrays.asList(new CreativeInfo(BrandSafetyUtils.AdType.INTERSTITIAL, adId, creativeId, link, videoUrl));
            } else if (status == STATUS_NO_FILL) {
                StatsCollector.getInstance().addBrandSafetyEvent(new AdIntelligenceFillEvent("com.chartboost", false));
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Returns ad_id from a JSON body, or null if the body does not parse or has no ad_id.
     */
    @Override
    public String getAdIdFromStream(String value) {
        String adId = null;
        try {
            JSONObject obj = new JSONObject(value);
            adId = obj.getString(AD_ID);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return adId;
    }
}
