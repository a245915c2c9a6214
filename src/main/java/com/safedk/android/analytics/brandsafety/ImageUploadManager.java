/*
 * Lists, for the stats report, the images of banners the aggregator holds for upload. It then
 * reads the server's brandSafety answer and hands each upload request (URL, form fields, hash) and
 * each discard hash back to the aggregator. upload posts a banner's saved file as a multipart
 * form, and toJson builds the JSON describing an uploaded image. The single instance registers
 * itself with BrandSafetyReporter when the class initialises, so server answers reach
 * handleServerResponse.
 */
package com.safedk.android.analytics.brandsafety;

import com.safedk.android.SafeDK;
import com.safedk.android.network.MultipartUtility;
import com.safedk.android.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The brand-safety images waiting for upload. The stats report lists them; the server's answer
 * says which to upload (where, with which form fields) and which to discard, and the aggregator
 * that keeps them is told so.
 */
public class ImageUploadManager implements BrandSafetyInfoUploadable {
    private static final String TAG = "ImageUploadManager";
    private static final ImageUploadManager instance = new ImageUploadManager();

    /** Where an image goes and the form fields that go with it. */
    public static class AwsUploadParams {
        final String url;
        /**
         * Filled from the optional "fields" object; it stays empty when that object is absent.
         */
        final Map<String, String> fields = new HashMap<String, String>();

        AwsUploadParams(JSONObject json) throws JSONException {
            // A missing url throws JSONException, which ends the handling of the whole answer in
            // handleServerResponse.
            url = json.getString("url");
            JSONObject formFields = json.optJSONObject("fields");
            if (formFields != null) {
                for (Iterator<String> keys = formFields.keys(); keys.hasNext();) {
                    String key = keys.next();
                    fields.put(key, formFields.getString(key));
                }
            }
        }
    }

    private ImageUploadManager() {
        // Runs while the static instance is created, so the registration happens before any caller
        // can obtain the instance.
        BrandSafetyReporter.registerReporter(this);
    }

    public static ImageUploadManager getInstance() {
        return instance;
    }

    private static AdAggregator aggregator() {
        return SafeDK.getInstance().getBannerAggregator();
    }

    public JSONArray getImagesToUpload() {
        JSONArray images = new JSONArray();
        try {
            // Hashes with no banner left to upload are skipped; a JSONException stops the listing
            // and returns the entries built so far.
            for (String hash : aggregator().getBannersToReport()) {
                BannerInfo banner = aggregator().getBannerToUpload(hash);
                if (banner != null) {
                    images.put(new JSONObject().put("type", "image").put("hash", hash).put("sdk", banner.getSdk())
                            .put("adType", banner.adType.name()));
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "failed to list the images", e);
        }
        return images;
    }

    @Override
    public void handleServerResponse(String response) {
        try {
            // Answers without a brandSafety object are ignored.
            JSONObject brandSafety = new JSONObject(response).optJSONObject("brandSafety");
            if (brandSafety == null) {
                return;
            }
            JSONArray upload = brandSafety.optJSONArray("upload");
            // A missing array fails the null check in the loop condition, so the loop simply does
            // not run.
            for (int i = 0; upload != null && i < upload.length(); i++) {
                JSONObject image = upload.getJSONObject(i);
                // Uploads are handled before discards; a malformed entry throws and skips the
                // remaining uploads and all discards.
                aggregator().handleUploadRequest(new AwsUploadParams(image), image.getString("hash"));
            }
            JSONArray discard = brandSafety.optJSONArray("discard");
            for (int i = 0; discard != null && i < discard.length(); i++) {
                aggregator().handleDiscardRequest(discard.getString(i));
            }
        } catch (JSONException e) {
            Logger.e(TAG, "failed to read the server's answer: " + response, e);
        }
    }

    /** Posts the banner's saved image with the upload's form fields; true on HTTP 200. */
    boolean upload(AwsUploadParams params, BannerInfo banner) {
        try {
            MultipartUtility multipart = new MultipartUtility("POST", params.url, "UTF-8", 60000, new HashMap<String, String>());
            // The form fields are written first, and the file follows under the part name "file".
            for (Map.Entry<String, String> field : params.fields.entrySet()) {
                multipart.addFormField(field.getKey(), field.getValue());
            }
            multipart.addFilePart("file", new File(banner.getFileName()));
            multipart.finish();
            Logger.d(TAG, "uploaded " + banner.getHashValue() + ": " + multipart.getResponseCode());
            // Any other status code, or any exception, yields false.
            return multipart.getResponseCode() == 200;
        } catch (Exception e) {
            Logger.e(TAG, "failed to upload " + banner.getHashValue(), e);
            return false;
        }
    }

    /** The brand-safety JSON of an uploaded image. */
    static JSONObject toJson(BannerInfo banner, AwsUploadParams params) throws JSONException {
        // The keys here are snake_case, unlike the "adType" key in getImagesToUpload; ad_type
        // holds the enum name, for example "BANNER".
        return new JSONObject().put("hash", banner.getHashValue()).put("sdk", banner.getSdk())
                .put("ad_type", banner.adType.name()).put("image_url", params.url)
                .put("file_size_kb", banner.getFileSizeKB()).put("click_url", banner.getClickUrl())
                .put("creative_id", banner.getCreativeId()).put("placement_id", banner.getPlacementId());
    }
}
