package com.safedk.android.analytics.brandsafety.creatives;

import java.util.List;

/**
 * An ad network's reader of ad responses: the URLs its responses come from and go to, and the
 * creative infos a response holds.
 */
public interface AdNetworkDiscovery {
    List<String> registerInputStreamUrls();

    List<String> registerOutputStreamUrls();

    List<String> registerGetUrlPrefixes();

    /** The creative infos of a response, or null when it holds none. */
    List<CreativeInfo> generateInfo(String value);

    String getAdIdFromStream(String value);
}
