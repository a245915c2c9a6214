/*
 * Holds the data recorded for one ad: image hash and file, sdk, click and redirect state,
 * creative, video and placement ids, and its creation time, which AdAggregator uses as the
 * impression time for age checks. Fields are package-private, so classes in this package read them
 * directly as well as through the accessors.
 */
package com.safedk.android.analytics.brandsafety;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils.AdType;

public class AdInfo {
    
    String hashValue = "";
    String fileName = "";
    int fileSizeKB = 0;       // file size in KB, defaults to 0
    String sdk = "";
    boolean isAutoRedirect = false;
    boolean clicked = false;
    /**
     * Unlike the other text fields this starts null, so a banner with no creative data reports a
     * null click URL.
     */
    String clickUrl = null;
    long autoRedirectDuration = 0;
    String creativeId = "";
    String videoUrl = "";
    String placementId = "";
    boolean isInternalBrowser = false;
    long impressionTimestamp;
    public AdType adType;

    public AdInfo(String hashValue, String sdk, String fileName, AdType adType) {
        this.hashValue = hashValue;
        this.sdk = sdk;
        this.fileName = fileName;
        // Wall-clock milliseconds at construction; reportOldBanners measures a banner's age from
        // this value.
        this.impressionTimestamp = System.currentTimeMillis();
        this.adType = adType;
    }

    public AdInfo(String hashValue, String sdk, AdType adType) {
        // Delegates with an empty file name, which a subclass may set later.
        this(hashValue, sdk, "", adType);
    }
    
    public long getImpressionTimestamp() {
        return impressionTimestamp;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hash) {
        hashValue = hash;
    }

    public String getFileName() {
        return fileName;
    }
    
    public void setFileName(String filename) {
        fileName = filename;
    }
    
    public int getFileSizeKB() {
        return fileSizeKB;
    }
    
    public void setFileSizeKB(int fileSizeKB) {
        this.fileSizeKB = fileSizeKB;
    }

    public String getSdk() {
        return sdk;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setIsClicked(boolean isClicked) {
        this.clicked = isClicked;
    }
    
    public boolean isAutoRedirect() {
        return isAutoRedirect;
    }
    
    public String getClickUrl() {
        return clickUrl;
    }
    
    public void setInternalBrowser() {
        isInternalBrowser = true;
    }

    public boolean isInternalBrowser() {
        return isInternalBrowser;
    }
    
    public void setIsAutoRedirect(boolean isAutoRedirect){
        this.isAutoRedirect = isAutoRedirect;
    }

    /**
     * With inferClick true the ad is also marked clicked. With false the click flag is left as it
     * is, so this method never clears a click.
     */
    public void setClickUrl(String clickUrl, boolean inferClick) {
        this.clickUrl = clickUrl;
        if(inferClick){
            setIsClicked(true);
        }
    }
    
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    
    public String getVideoUrl() {
        return videoUrl;
    }
    
    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }
    
    public String getCreativeId() {
        return creativeId;
    }
    
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
    
    public String getPlacementId() {
        return placementId;
    }
    
    public long getAutoRedirectDuration() {
        return autoRedirectDuration;
    }
    
    public void setAutoRedirectDuration(long duration) {
        autoRedirectDuration = duration;
    }

}
