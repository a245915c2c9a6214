/*
 * Adds per-web-view state to the ad record, which AdAggregator reads and changes directly through
 * public fields: the web view and activity it belongs to, a touch time, the second-picture flag,
 * and whether the impression and click were already reported.
 */
package com.safedk.android.analytics.brandsafety;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils.AdType;

public class BannerInfo extends AdInfo {

    public boolean shouldTakeSecondPicture = false;
    /**
     * 0 means the banner was never touched; the report sends whether this value is nonzero.
     */
    public long touchTimestamp = 0;
    public boolean reportedImpression = false;
    public boolean reportedClick = false;
    public String webViewAddress;
    public String activityAddress;

    /**
     * Used for images restored from storage, so both addresses are empty.
     */
    public BannerInfo(String hashValue, String sdk, String fileName, AdType adType) {
        super(hashValue, sdk, adType);
        setFileName(fileName);
        this.webViewAddress = "";
        this.activityAddress = "";
    }

    public BannerInfo(String hashValue, String sdk, String webViewAddress, String activityAddress, AdType adType) {
        // Leaves the file name empty; it is set when the image is saved to a file.
        super(hashValue, sdk, adType);
        this.webViewAddress = webViewAddress;
        this.activityAddress = activityAddress;

    }

    @Override
    public String toString() {
        return "webView: " + webViewAddress + " hash: " + getHashValue()
                + " sdk: " + getSdk()
                + " url: " + getClickUrl()
                + " isClicked: " + isClicked()
                + " touch timestamp: " + touchTimestamp
                + " activity address: " + activityAddress
                + " filename: " + getFileName()
                + " type: " + adType
                + " creative id: " + getCreativeId()
                + " video url: " + getVideoUrl()
                + " placement id: " + getPlacementId();
    }

    public void setTouchTimestamp(long touchTimestamp) {
        this.touchTimestamp = touchTimestamp;
    }

    public String getActivityAddress() {
        return activityAddress;
    }


}
