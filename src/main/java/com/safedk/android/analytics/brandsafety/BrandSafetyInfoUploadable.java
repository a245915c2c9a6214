/*
 * Receives each raw server response that the reporter passes on.
 */
package com.safedk.android.analytics.brandsafety;

public interface BrandSafetyInfoUploadable {

    void handleServerResponse(String response);
}
