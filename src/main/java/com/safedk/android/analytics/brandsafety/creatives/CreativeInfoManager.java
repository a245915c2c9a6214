package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creative discovery over what the ads' WebViews load: the registered ad networks' discoveries
 * read the data, and each creative info found goes to the banner of that WebView, or waits for it
 * among the pending infos. An info without a creative id is sampled to CreativeJsonReporter.
 */
public class CreativeInfoManager {
    private static final String TAG = "CreativeInfoManager";
    private static final Map<String, AdNetworkDiscovery> discoveries = new ConcurrentHashMap<String, AdNetworkDiscovery>();
    private static final Set<String> urlsToFollow = ConcurrentHashMap.newKeySet();

    public static void registerDiscovery(String sdk, AdNetworkDiscovery discovery) {
        discoveries.put(sdk, discovery);
    }

    /** A tracking URL of an ad being played, to follow when a WebView loads it. */
    public static void registerGetUrlToFollow(String url) {
        Logger.d(TAG, "url to follow: " + url);
        urlsToFollow.add(url);
    }

    public static boolean isUrlToFollow(String url) {
        return urlsToFollow.contains(url);
    }

    public static void onDataLoadedToWebView(String data, String webViewToString) {
        Logger.d(TAG, "data loaded to " + webViewToString);
        SafeDK safeDK = SafeDK.getInstance();
        int start = data == null ? -1 : data.indexOf('{');
        if (safeDK == null || start < 0) {
            return;
        }
        // The ad response is the JSON the loaded page holds.
        String json = data.substring(start, data.lastIndexOf('}') + 1);
        String webViewAddress = BrandSafetyUtils.getWebViewAddress(webViewToString);
        for (Map.Entry<String, AdNetworkDiscovery> discovery : discoveries.entrySet()) {
            List<CreativeInfo> infos = discovery.getValue().generateInfo(json);
            for (int i = 0; infos != null && i < infos.size(); i++) {
                CreativeInfo info = infos.get(i);
                info.setWebViewAddress(webViewAddress);
                info.setContentHashCode(json.hashCode());
                if (!safeDK.getBannerAggregator().setCreativeInfoDetails(discovery.getKey(), info)) {
                    safeDK.getPendingCreativeInfos().put(webViewAddress, info);
                }
                if (info.getCreativeId() == null) {
                    CreativeJsonReporter.report(json, discovery.getKey());
                }
            }
        }
    }
}
