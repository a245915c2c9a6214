package com.safedk.android.analytics.brandsafety;

import org.json.JSONArray;

/**
 * The brand-safety images waiting for upload.
 */
public class ImageUploadManager {
	private static final ImageUploadManager instance = new ImageUploadManager();

	public static ImageUploadManager getInstance() {
		return instance;
	}

	public JSONArray getImagesToUpload() {
		return new JSONArray();
	}

	public static class AwsUploadParams {
	}
}
