/*
 * Receives the server's decision for a stored image: upload it, or discard it.
 */
package com.safedk.android.analytics.brandsafety;

public interface BrandSafetyImageHandler {

    void handleUploadRequest(ImageUploadManager.AwsUploadParams awsUploadParams, String hashValue);

    void handleDiscardRequest(String hashValue);
}
