/*
 * Holds one ad's creative data. The five-argument constructor fills the discovery fields and sets
 * fill to true, while the no-argument one leaves them unset with fill false. Placement id, content
 * hash and webview address are attached later through setters. The fields are package-private, so
 * classes in this package can read them directly.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;

public class CreativeInfo {
    /**
     * Set to true only by the five-argument constructor; no getter exposes it.
     */
    boolean fill;
    BrandSafetyUtils.AdType adType;
    String id;
    String creativeId;
    String clickUrl;
    String videoUrl;
    String placementId;
    /**
     * Stays 0 until setContentHashCode is called.
     */
    int contentHashCode;
    String webViewAddress;

    public CreativeInfo() {
        fill = false;
    }

    public CreativeInfo(BrandSafetyUtils.AdType adType, String id, String creativeId, String clickUrl, String videoUrl) {
        this.adType = adType;
        this.id = id;
        this.creativeId = creativeId;
        this.clickUrl = clickUrl;
        this.videoUrl = videoUrl;
        this.fill = true;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setContentHashCode(int contentHashCode) {
        this.contentHashCode = contentHashCode;
    }

    public void setWebViewAddress(String webviewAddress) {
        this.webViewAddress = webviewAddress;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getContentHashCode() {
        return contentHashCode;
    }

    public String getWebViewAddress() {
        return webViewAddress;
    }

    public BrandSafetyUtils.AdType getAdType() {
        return adType;
    }

    public String getId() {
        return id;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        // Prints only the creative id, click URL and webview address; ad id, type and video URL
        // are left out.
        return "creative id: " + creativeId + " click url: " + clickUrl + " webView address: " + webViewAddress;
    }
}
