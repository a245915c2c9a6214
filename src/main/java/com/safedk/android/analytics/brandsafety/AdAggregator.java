/*
 * Tracks ad web views seen on screen, records brand-safety events for their impressions and clicks
 * with the stats collector, and keeps a bounded set of ad images waiting for upload. Callers pool
 * one BannerInfo per web view address. The report methods send a banner's event and drop it when
 * its web view leaves the screen, its activity is destroyed or it grows too old. Creative data is
 * joined to a banner by web view address, whether it arrives before the banner (through the
 * pending map) or after it. Stored images wait in bannersToUpload until an upload or discard
 * request cleans them, and their hash is never saved again.
 */
package com.safedk.android.analytics.brandsafety;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils.AdType;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils.ImageInfo;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfo;
import com.safedk.android.analytics.events.BrandSafetyEvent;
import com.safedk.android.analytics.reporters.CrashReporter;
import com.safedk.android.internal.LifecycleManager;
import com.safedk.android.utils.Logger;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AdAggregator implements BrandSafetyImageHandler {

    private final String TAG = AdAggregator.class.getSimpleName();
    private Set<String> reportedBanners;             // banners that were successfully reported already.  Set of Banner Hashes
    private Map<String, BannerInfo> bannersToUpload; // currently active banners we wait to upload. Map of Banner Hash to Banner info.  Limited by maxImagesToStore
    /**
     * Cap on bannersToUpload, checked before saving a new image and when restoring images from
     * storage.
     */
    private int maxImagesToStore;
    private Map<String, BannerInfo> bannerInfosMap;
    private BrandSafetyUtils.AdType adType;
    private long touchThreshold;
    /**
     * Creative data keyed by web view address that arrived before its banner. The map object comes
     * in through the constructor, so entries added elsewhere are seen here, and each entry is
     * removed once it is attached.
     */
    private final Map<String, CreativeInfo> pendingCreativeInfos;

    public abstract AdType identifyAd(View child);

    public abstract AdType identifyAdProportions(float width, float height);

    public AdAggregator(int maxImagesToStore, long touchThreshold, AdType adType, Map<String, CreativeInfo> pendingCreativeInfos) {
        this.reportedBanners = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        this.bannersToUpload = new ConcurrentHashMap<String, BannerInfo>();
        this.bannerInfosMap = new HashMap<String, BannerInfo>();  // pool of all banners seen in current flow

        this.maxImagesToStore = maxImagesToStore;
        this.touchThreshold = touchThreshold;
        this.adType = adType;
        this.pendingCreativeInfos = pendingCreativeInfos;
    }

    public void restoreImagesForUpload() {
    	// Loads at most maxImagesToStore of the records saved for this ad type, taking them from
    	// the start of the list; with a cap of 3 and 5 restored records, only items 0 to 2 are
    	// loaded.
    	List<ImageInfo> bannersForUpload = BrandSafetyUtils.restoreImagesForUpload(adType);
    	int numImages;
    	if (bannersForUpload.size() > maxImagesToStore) {
    		numImages = maxImagesToStore;
    	}
    	else {
    		numImages = bannersForUpload.size();
    	}
    	for (int i =0; i < numImages ; ++i) {
    		ImageInfo imageToUpload = bannersForUpload.get(i);
    		// The file-name constructor leaves the web view and activity addresses empty, and a
    		// repeated hash replaces the earlier entry.
    		BannerInfo bannerInfo = new BannerInfo(imageToUpload.getHash(), 
    				imageToUpload.getSdk(),
    				imageToUpload.getFileName(), adType);
    		bannersToUpload.put(imageToUpload.getHash(), bannerInfo);
    		Logger.d(getTag(), "restored banner to upload later: " + bannerInfo.toString());
    	}   
    }

    public Map<String, BannerInfo> getBannerInfosMap() {
        return bannerInfosMap;
    }

    public void addBannerInfo(String currentWebViewAddress, BannerInfo bannerInfo) {
        Logger.d(getTag(), "found banner: " + bannerInfo);
        // Pending creative data is attached before the banner enters the pool, so data that came
        // first is kept. The key replaces any banner already stored for that web view address.
        tryToAttachPendingCreativeInfos(bannerInfo);
        bannerInfosMap.put(currentWebViewAddress, bannerInfo);

    }

    public BannerInfo getBannerInfo(String currentWebViewAddress) {
        return bannerInfosMap.get(currentWebViewAddress);
    }

    /**
     * True when any pooled banner of the given activity still has shouldTakeSecondPicture set; the
     * activity address must match exactly.
     */
    public boolean haveBannersWithoutSecondPicture(String activityAddress) {
        for (BannerInfo bannerInfo : bannerInfosMap.values()) {
            if (bannerInfo.shouldTakeSecondPicture && bannerInfo.activityAddress.equals(activityAddress)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live key-set view of the map rather than a copy, so later saves and cleans show
     * through it.
     */
    public Set<String> getBannersToReport() {
        return bannersToUpload.keySet();
    }

    public void saveBannerBitmapToFile(BannerInfo lastSeenBanner, Bitmap bitmap, String hash, String sdk) {
        // An image is saved only while fewer than maxImagesToStore are stored and its hash was
        // never cleaned. With a cap of 3 and 3 already stored, a fourth is skipped until clean
        // frees a slot.
        if ((bannersToUpload.size() >= maxImagesToStore) || reportedBanners.contains(hash)) {
            Logger.d(getTag(), "Not saving file for banner " + hash);

            if (reportedBanners.contains(hash)) {
                Logger.d(getTag(), "Banner " + hash + " was already reported");
            } else {
                Logger.d(getTag(), "Waiting to report stored banners: " + bannersToUpload.keySet());
            }
        } else {
            Logger.d(getTag(), "Saving banner " + hash + " to file");
            // The file is named from the hash argument, but the entry is keyed by the banner's own
            // hash value; clean later looks the entry up by that key and deletes the recorded
            // file.
            String fileName = BrandSafetyUtils.saveToFile(bitmap, lastSeenBanner.adType, hash, sdk);
            lastSeenBanner.setFileName(fileName);
            lastSeenBanner.setFileSizeKB(BrandSafetyUtils.getFileSizeInKB(fileName));
            bannersToUpload.put(lastSeenBanner.getHashValue(), lastSeenBanner);

        }

    }

    public void reportUnseenBanners(List<Pair<String,AdType>> currentWebViewAddressesPairs, String activityAddress) {
        Iterator<Entry<String, BannerInfo>> it = bannerInfosMap.entrySet().iterator();
        // Only the first element of each pair is used, as the list of web view addresses still on
        // screen.
        List<String> currentWebAddresses = new ArrayList<String>();
        for (Pair<String, AdType> pair : currentWebViewAddressesPairs) {
            currentWebAddresses.add(pair.first);
        }
        if (it.hasNext()) {
            Logger.d(getTag(), "report unseen banners, with activity address: " + activityAddress);
        }
        while (it.hasNext()) {
            Map.Entry<String, BannerInfo> entry = it.next();
            BannerInfo bannerInfo = entry.getValue();
            // A banner is reported and dropped when its web view is no longer on screen and it
            // belongs to the given activity; banners of other activities are kept. Removal goes
            // through the iterator so the loop can keep walking the map.
            if (!currentWebAddresses.contains(bannerInfo.webViewAddress)
                    && activityAddress.equals(bannerInfo.activityAddress)) {
                reportBannerImpression(entry.getValue());
                it.remove();
            }
        }
    }

    public void reportOldBanners(int diffToDeleteFrom) {
        Iterator<Entry<String, BannerInfo>> it = bannerInfosMap.entrySet().iterator();
        long now = System.currentTimeMillis();
        while (it.hasNext()) {
            Map.Entry<String, BannerInfo> entry = it.next();
            BannerInfo bannerInfo = entry.getValue();
            // Age is counted in milliseconds from the banner's construction time. With
            // diffToDeleteFrom 30000, a banner created 60000 ms ago is reported and removed, while
            // one created 20000 ms ago stays.
            long diff = now - bannerInfo.getImpressionTimestamp();
            if (diff > diffToDeleteFrom) {

                Logger.d(getTag(), "cleaning banner info: " + entry.getValue());
                reportBannerImpression(entry.getValue());
                it.remove();
            }
        }
    }

    public BannerInfo setBannerTouchedTimestamp(WebView webView, long timestamp) {
        String webViewToString = webView.toString();
        // The address derived from the web view's toString text is compared with each pooled
        // banner's webViewAddress by a linear scan. The first match gets the touch timestamp and
        // is returned; null means no pooled banner matches.
        String webViewAddress = BrandSafetyUtils.getWebViewAddress(webViewToString);
        Iterator<BannerInfo> iterator = bannerInfosMap.values().iterator();
        BannerInfo info;
        while (iterator.hasNext()) {
            info = iterator.next();

            if (info.webViewAddress.equals(webViewAddress)) {
                Logger.d(getTag(), "setting timestamp " + timestamp + " on banner touch, webview address: " + webViewAddress);
                info.setTouchTimestamp(timestamp);
                return info;
            }
        }

        return null;
    }

    /**
     * Reports and drops every banner of the destroyed activity. A null activityToString or an empty
     * map does nothing.
     */
    public void onActivityDestroyed(String activityToString) {
        try {
            if (activityToString != null && bannerInfosMap.values().size() > 0) {
                // The activity name part is derived from toString text and compared with each
                // banner's activityAddress.
                String activityAddress = BrandSafetyUtils.getActivityNamePart(activityToString, true);
                Iterator<Entry<String, BannerInfo>> it = bannerInfosMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, BannerInfo> entry = it.next();
                    BannerInfo bannerInfo = entry.getValue();
                    if (activityAddress.equals(bannerInfo.activityAddress)) {
                        reportBannerImpression(entry.getValue());
                        it.remove();
                    }
                }
            }

        } catch (Throwable t) {
            // A NullPointerException is dropped silently; any other failure is logged and passed
            // to the crash reporter. Banners already removed before the failure stay removed.
            if (!(t instanceof NullPointerException)) {
                Logger.e(getTag(), "Failed while scanning the screen for banners", t);
                new CrashReporter().caughtException(t);
            }
        }
    }

    public void reportBannerImpression(BannerInfo lastSeenBanner) {

        if (lastSeenBanner != null) {
            // Assumption here is that click was plotted on this webview object.  the creative info possibly just hasn't arrived yet,
            // so attach the info to this bannerInfo.
            tryToAttachPendingCreativeInfos(lastSeenBanner);

            // Nothing is sent once the impression and any click have been reported, so a banner
            // yields at most two events: its first report and, if a click is recorded only later,
            // one more.
            if (haveImpressionOrClickToReport(lastSeenBanner)) {
                Logger.d(getTag(), "Reporting banner: " + lastSeenBanner);
                StatsCollector.getInstance().addBrandSafetyEvent(
                        new BrandSafetyEvent(lastSeenBanner.getSdk(),
                                lastSeenBanner.shouldTakeSecondPicture ? "" : lastSeenBanner.getHashValue(),
                                lastSeenBanner.adType.name(),
                                0,
                                lastSeenBanner.isClicked(),
                                lastSeenBanner.getClickUrl(),
                                lastSeenBanner.getCreativeId(),
                                lastSeenBanner.getVideoUrl(),
                                lastSeenBanner.getPlacementId(),
                                lastSeenBanner.isInternalBrowser(),
                                false,
                                0,
                                lastSeenBanner.getFileSizeKB(),
                                0,
                                0,
                                lastSeenBanner.shouldTakeSecondPicture,
                                (lastSeenBanner.touchTimestamp != 0),
                                lastSeenBanner.reportedImpression)
                );


                if (!lastSeenBanner.reportedImpression) {
                    lastSeenBanner.reportedImpression = true;  // Impression can be reported ONLY ONCE per webView
                }

                if (!lastSeenBanner.reportedClick && lastSeenBanner.isClicked()) {
                    lastSeenBanner.reportedClick = true;  // Click can be reported ONLY ONCE per webView
                }
            }
        } else {
            Logger.d(getTag(), "Error: Reporting null banner");
        }

    }

    private boolean haveImpressionOrClickToReport(BannerInfo lastSeenBanner) {
        // Example: after a first report of a clicked banner, reportedImpression and reportedClick
        // are both true, so this returns false. For a banner not yet clicked, a click set later
        // makes this true once more.
        boolean readyToReport = (!lastSeenBanner.reportedClick && lastSeenBanner.isClicked()) || (!lastSeenBanner.reportedImpression);


        if (!readyToReport) {
            Logger.d(getTag(), "Not reporting banner (impression and click was reported): " + lastSeenBanner);
        }

        return readyToReport;
    }

    private void tryToAttachPendingCreativeInfos(BannerInfo lastSeenBanner) {
        CreativeInfo creativeInfo = pendingCreativeInfos.get(lastSeenBanner.webViewAddress);
        if (creativeInfo != null) {
            Logger.d(getTag(), "attaching creative info: " + creativeInfo + " to banner info: " + lastSeenBanner);
            // Passing isClicked as the infer flag keeps the click state unchanged, since
            // setClickUrl only ever sets it to true. The entry is then removed so it attaches to
            // one banner only.
            lastSeenBanner.setClickUrl(creativeInfo.getClickUrl(), lastSeenBanner.isClicked());
            lastSeenBanner.setCreativeId(creativeInfo.getCreativeId());
            lastSeenBanner.setPlacementId(creativeInfo.getPlacementId());
            pendingCreativeInfos.remove(lastSeenBanner.webViewAddress);
        }
    }

    public BannerInfo getBannerToUpload(String imageToUpload) {
        return bannersToUpload.get(imageToUpload);
    }

    public boolean clean(String hashKey) {
        boolean cleanedSomething = false;
        if (bannersToUpload.size() > 0) {
            // Cleaning marks the hash as reported before deleting its file and entry, so
            // saveBannerBitmapToFile refuses that hash from then on. A hash that is not stored
            // returns false and changes nothing.
            if (bannersToUpload.containsKey(hashKey)) {

                Logger.d(getTag(), "Cleaning stored banner " + hashKey);
                reportedBanners.add(hashKey);
                BrandSafetyUtils.removeFile(bannersToUpload.get(hashKey).getFileName());
                bannersToUpload.remove(hashKey);
                cleanedSomething = true;
            }
        }
        return cleanedSomething;
    }

    public boolean setCreativeInfoDetails(String sdkPackageName, CreativeInfo creativeInfo) {
        boolean didSetCreativeInfo = false;
        Activity foregroundActivity = LifecycleManager.getInstance().getForegroundActivity();
        // Runs only when there is a foreground activity and the creative carries a web view
        // address; false is also returned when no pooled banner has that key.
        if (foregroundActivity != null && creativeInfo.getWebViewAddress() != null) {

            BannerInfo bannerInfo = bannerInfosMap.get(creativeInfo.getWebViewAddress());
            if (bannerInfo != null) {
                // Passing false sets the click URL without marking the banner clicked.
                bannerInfo.setClickUrl(creativeInfo.getClickUrl(), false);
                bannerInfo.setCreativeId(creativeInfo.getCreativeId());
                bannerInfo.setPlacementId(creativeInfo.getPlacementId());
                Logger.d(getTag(), "set creative info: found banner info (attached data).  " + bannerInfo);
                didSetCreativeInfo = true;
            }
        }
        return didSetCreativeInfo;
    }

    public String getTag() {
        return TAG;
    }

    /**
     * Uploads the stored image as the server asked, reports it with its brand-safety JSON, then
     * cleans it. A failed upload keeps it stored, to be listed in the next report.
     */
    public void handleUploadRequest(ImageUploadManager.AwsUploadParams awsUploadParams, String hashValue) {
        BannerInfo bannerInfo = getBannerToUpload(hashValue);
        if (bannerInfo == null) {
            Logger.d(getTag(), "No stored banner to upload: " + hashValue);
        } else if (ImageUploadManager.getInstance().upload(awsUploadParams, bannerInfo)) {
            try {
                BrandSafetyReporter.reportToServer(ImageUploadManager.toJson(bannerInfo, awsUploadParams));
            } catch (JSONException e) {
                Logger.e(getTag(), "Failed to build the brand safety report", e);
            }
            // Cleaning follows any successful upload, even when the report JSON could not be
            // built, so the file is deleted and its hash refused afterwards.
            clean(hashValue);
        }
    }

    public void handleDiscardRequest(String hashValue) {
        // Discarding cleans without uploading, so the hash is added to reportedBanners all the
        // same and will not be saved again.
        clean(hashValue);
    }

    public void removeSecondScreenshotFlag(String activityAddress) {
        for (BannerInfo bannerInfo : bannerInfosMap.values()) {
            // Clears the flag and empties the hash, so reportBannerImpression sends an empty hash
            // for these banners either way.
            if (bannerInfo.activityAddress.equals(activityAddress) && bannerInfo.shouldTakeSecondPicture) {
                bannerInfo.shouldTakeSecondPicture = false;
                bannerInfo.setHashValue("");
            }

        }
    }

}
