package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.graphics.Bitmap;

import com.safedk.android.SafeDK;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brand-safety helpers shared by the instrumented SDK code: the ads' screenshots kept on disk
 * until uploaded (files "&lt;hash&gt;_&lt;sdk&gt;.png" under the app's files, one directory per ad type),
 * and the addresses that tell views and activities apart.
 */
public class BrandSafetyUtils {
    private static final String TAG = "BrandSafetyUtils";
    private static final String IMAGES_DIR = "safedk_brand_safety";

    public enum AdType { BANNER, INTERSTITIAL }

    /** A screenshot restored from disk. */
    public static class ImageInfo {
        private final String hash;
        private final String sdk;
        private final String fileName;

        public ImageInfo(String hash, String sdk, String fileName) {
            this.hash = hash;
            this.sdk = sdk;
            this.fileName = fileName;
        }

        public String getHash() {
            return hash;
        }

        public String getSdk() {
            return sdk;
        }

        public String getFileName() {
            return fileName;
        }
    }

    /** Called with each intent an SDK starts an activity with: an ad's click-through. */
    public static void detectAdClick(Intent intent) {
        Logger.d(TAG, "ad click detected: " + intent);
    }

    private static File imagesDir(AdType adType) {
        File dir = new File(new File(SafeDK.getInstance().getApplicationContext().getFilesDir(), IMAGES_DIR), adType.name());
        dir.mkdirs();
        return dir;
    }

    /** The screenshots of this ad type still on disk, in file-name order. */
    public static List<ImageInfo> restoreImagesForUpload(AdType adType) {
        List<ImageInfo> images = new ArrayList<ImageInfo>();
        File dir = imagesDir(adType);
        String[] names = dir.list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                int separator = name.indexOf('_');
                if (separator > 0 && name.endsWith(".png")) {
                    images.add(new ImageInfo(name.substring(0, separator),
                            name.substring(separator + 1, name.length() - 4), new File(dir, name).getPath()));
                }
            }
        }
        return images;
    }

    /** Writes the screenshot as PNG; returns its path, or "" when it can't be written. */
    public static String saveToFile(Bitmap bitmap, AdType adType, String hash, String sdk) {
        File file = new File(imagesDir(adType), hash + "_" + sdk + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (Exception e) {
            Logger.e(TAG, "failed to save " + file, e);
            return "";
        }
    }

    public static int getFileSizeInKB(String fileName) {
        return (int) Math.ceil(new File(fileName).length() / 1024.0);
    }

    public static void removeFile(String fileName) {
        if (fileName != null && !new File(fileName).delete()) {
            Logger.d(TAG, "no file to remove: " + fileName);
        }
    }

    /** The MD5 of the bitmap's pixels, in hex. */
    public static String hash(Bitmap bitmap) {
        try {
            ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(pixels);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(pixels.array())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.e(TAG, "failed to hash a bitmap", e);
            return "";
        }
    }

    /** The view's identity in its toString(), "pkg.Class{1a2b3c ...}": "1a2b3c". */
    public static String getWebViewAddress(String webViewToString) {
        int start = webViewToString.indexOf('{');
        if (start < 0) {
            return webViewToString;
        }
        int end = webViewToString.indexOf(' ', start);
        return webViewToString.substring(start + 1, end < 0 ? webViewToString.length() - 1 : end);
    }

    /** Of an activity's toString(), "pkg.Class@1a2b3c": the address ("1a2b3c") or the class name. */
    public static String getActivityNamePart(String activityToString, boolean address) {
        int at = activityToString.lastIndexOf('@');
        if (at < 0) {
            return activityToString;
        }
        return address ? activityToString.substring(at + 1) : activityToString.substring(0, at);
    }
}
