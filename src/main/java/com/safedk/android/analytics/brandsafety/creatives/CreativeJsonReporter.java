/*
 * Uploads a JSON payload about a creative to the SafeDK API as a multipart POST, for a sampled
 * share of calls. report decides on the calling thread whether to send, then starts a new thread.
 * That thread writes the JSON to a temp file in the app cache dir, posts it with the app id, sdk
 * name and user id, and deletes the file. Errors on that thread are logged and not rethrown to the
 * caller.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.SafeDK;
import com.safedk.android.network.MultipartUtility;
import com.safedk.android.utils.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CreativeJsonReporter {

    private static final String TAG = "CreativeJsonReporter";
    /**
     * Passed as-is to MultipartUtility, which defines its unit.
     */
    private final static int TIMEOUT = 100000;

    private final static String APP_ID = "app_id";
    private final static String SDK = "sdk";
    private final static String USER_ID = "userId";
    private final static String FILE = "file";
    private final static String ENCODING = "UTF-8";
    private final static String URL_SUFFIX = "/api/v1/apps/creative_info/";

    /**
     * Returns at once. Any upload runs on its own thread, so the caller never waits on the
     * network.
     */
    public static final void report(final String json, final String sdk) {
        boolean shouldSendJsonWhenNoCreativeId = SafeDK.getInstance().shouldSendJsonWhenNoCreativeId();
        Random random = new Random();
        // nextInt(100) gives 0 to 99, and the check below lets only 0 and 1 through. Even then,
        // nothing is sent unless the SafeDK setting is on.
        int randomNumber = random.nextInt(100);
        if (!shouldSendJsonWhenNoCreativeId || randomNumber > 1) {
            // report 2% of the unspecified creative cases
            return;
        }

        // A new thread is started for each sampled call; there is no pooling or queueing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String requestUrl;
                final String filename;
                try {
                    SafeDK safedkInstance = SafeDK.getInstance();
                    // The target is the configured API base with the fixed creative_info path
                    // appended.
                    requestUrl = safedkInstance.getApiURL() + URL_SUFFIX;
                    Logger.d(TAG, "Reporting to " + requestUrl);
                    filename = saveToFile(json);
                    // A null path means the JSON could not be written, so there is nothing to
                    // attach.
                    if (filename == null) {
                        Logger.d(TAG, "failed to save to file - aborting");
                        return;
                    }
                    File file = null;
                    try {
                        Logger.d(TAG, "saved file to " + filename);
                        Map<String, String> requestProperties = new HashMap<String, String>();
                        MultipartUtility multipart = new MultipartUtility("POST", requestUrl, ENCODING, TIMEOUT, requestProperties);
                        file = new File(filename);
                        multipart.addFilePart(FILE, file);
                        multipart.addFormField(APP_ID, safedkInstance.getAppUid());
                        multipart.addFormField(SDK, sdk);
                        multipart.addFormField(USER_ID, safedkInstance.getUserId());

                        // finish is called only after every part and field has been added, and the
                        // response code is read after it.
                        multipart.finish();

                        Logger.d(TAG, "Response code " + multipart.getResponseCode());
                    } finally {
                        // The temp file is deleted whether the upload succeeds or throws, so cache
                        // files do not build up.
                        if (file != null) {
                            file.delete();
                            Logger.d(TAG, "Deleted file " + filename);

                        }
                    }
                } catch (MalformedURLException e) {
                    Logger.e(TAG, "failed to report to server " + e.getMessage());
                } catch (IOException e) {
                    Logger.e(TAG, "failed to report to server " + e.getMessage());
                } catch (Throwable thr) {
                    // Even the logging is guarded, so no Throwable escapes the background thread.
                    try {
                        Logger.e(TAG, "failed to report to server " + thr.getMessage());
                    } catch (Throwable th) {
                    }
                }
            }
        }).start();
    }

    /**
     * Writes json in UTF-8 to a new file "<cache dir>/<current millis><unique digits>.json", one
     * for each call. Returns that path, or null if creating or writing fails.
     */
    private static String saveToFile(String json) {
        BufferedWriter bw = null;
        String filename = null;
        try {
            filename = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".json",
                    SafeDK.getInstance().getApplicationContext().getCacheDir()).getAbsolutePath();
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), ENCODING));
            bw.write(json);
        } catch (Throwable e) {
            Logger.e(TAG, "failed to save to file " + e.getMessage());
            filename = null;
        } finally {
            // Closing in finally flushes the writer on success and releases the stream on failure;
            // close errors are ignored.
            if (bw != null) {
                try {
                    bw.close();
                } catch (Throwable th) {
                }
            }
        }
        return filename;
    }

}
