/*
 * Batches stats events into a gzip-compressed JSON report, posts it to a server on one background
 * thread, and hands the server's reply or the failure reason to registered listeners. init must
 * run first. It stores the device data, identifiers, sample percentages and report URL in static
 * fields. It also decides, by a random draw, whether stats and brand-safety events are sent at
 * all. Callers turn a set of events into a JSON array with convertToJSON, which drops the types
 * whose reporting is off, and pass that array to reportEvents. The worker thread then adds
 * metadata and brand-safety ad entries, compresses the report and sends it through reportToServer.
 */
package com.safedk.android.analytics;

import android.content.Context;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.brandsafety.ClickUrlsManager;
import com.safedk.android.analytics.brandsafety.ImageUploadManager;
import com.safedk.android.analytics.events.base.StatsEvent;
import com.safedk.android.analytics.reporters.CrashReporter;
import com.safedk.android.internal.DeviceData;
import com.safedk.android.network.SafeDKUrlConnection;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {

    private static final String TAG = "StatsReporter";

    public static final String REPORT = "report";
    public static final String EVENTS = "events";
    public static final String BRAND_SAFETY = "brandSafety";
    public static final String META_DATA = "metaData";
    public static final String SAFEDK_CLIENT_VERSION = "safedkClientVersion";
    public static final String USER_ID = "userId";
    public static final String APP_UID = "appUid";
    public static final String TESTING = "testing";
    public static final String ADV_ID = "advId";
    public static final String SAMPLE_PERCENTAGE = "samplePercentage";
    public static final String BRAND_SAFETY_SAMPLE_PERCENTAGE = "brandSafetyUsersPercent";

    /**
     * Static state set by init and read by the worker thread; until init runs these are null or
     * zero.
     */
    private static String reportUrl;
    private static DeviceData deviceData;
    private static String userId;
    private static String appUid;
    private static boolean isTesting;
    private static double sampleUsers;
    private static double brandSafetySampleUsers;
    /**
     * Replaced by a new object on every init call; getInstance returns null until the first call.
     */
    private static StatsReporter instance;

    // Copied on each change, so a listener may register while the report thread notifies others.
    private static CopyOnWriteArrayList<IStatsResponseListener> listeners = new CopyOnWriteArrayList<IStatsResponseListener>();
    /**
     * Public and non-final, so other code can overwrite the result of the sampling draw made in
     * init; convertToJSON reads these flags again on each call.
     */
    public static boolean isStatsReportingEnabled = true;
    public static boolean isBrandSafetyReportingEnabled = true;
    /**
     * A single worker thread, so reports run one at a time, in the order reportEvents queued them,
     * and never overlap.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private static Random random = new Random();

    /**
     * Holds the id after the first lookup in getAdvId; null means it has not been looked up yet.
     */
    private static String advId = null;

    /**
     * Sampling percentages are on a 0 to 100 scale; each call redraws both reporting flags, so
     * calling init again can change whether this device reports.
     */
    public static synchronized void init(DeviceData deviceData, String userId,
                                         String appUid, double sampleUsers, double brandSafetySampleUsers,
                                         String baseReportUrl, boolean isTesting) {
        // The fixed path is appended as is, so baseReportUrl is expected to have no trailing
        // slash.
        StatsReporter.reportUrl = baseReportUrl + "/api/v1/reports/";
        StatsReporter.deviceData = deviceData;
        StatsReporter.appUid = appUid;
        StatsReporter.sampleUsers = sampleUsers;
        StatsReporter.brandSafetySampleUsers = brandSafetySampleUsers;
        StatsReporter.userId = userId;
        StatsReporter.isTesting = isTesting;
        isStatsReportingEnabled = isReportingEnabled(sampleUsers);
        Logger.d(TAG, "stats reporting enabled: " + isStatsReportingEnabled + ". with percentage: " + sampleUsers);
        isBrandSafetyReportingEnabled = isReportingEnabled(brandSafetySampleUsers);
        Logger.d(TAG, "brand safety reporting enabled: " + isBrandSafetyReportingEnabled
        + ". with percentage: " + brandSafetySampleUsers);
        instance = new StatsReporter();
    }

    public static synchronized StatsReporter getInstance() {
        return instance;
    }

    /**
     * Draws a number in [0, 100) and enables reporting when it falls below the percentage, so 25
     * enables about one device in four, 0 always disables and 100 always enables; API levels below
     * Ice Cream Sandwich are always disabled.
     */
    private static boolean isReportingEnabled(double sampleUsers) {
        double randomNumber = random.nextDouble() * 100;
        boolean isApiAtLeastIceCreamSandwich = Utils.isApiAtLeastIceCreamSandwich();
        return (randomNumber < sampleUsers) && isApiAtLeastIceCreamSandwich;
    }

    /**
     * Returns at once; the report is built and sent on the executor thread, so failures reach
     * callers only through listener onError, never as exceptions from this method.
     */
    public void reportEvents(final JSONArray events) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {

                        Logger.d(TAG, "Starting report stats events!");
                        JSONObject reportData = new JSONObject();
                        JSONObject datObj = new JSONObject();
                        datObj.put(EVENTS, events);
                        // An empty array sends nothing and notifies no listener, so a batch that
                        // convertToJSON filtered down to nothing produces no request.
                        if (datObj.getJSONArray(EVENTS).length() > 0) {
                            // A metadata failure is logged but not rethrown, so the report is
                            // still sent, just without the metaData key.
                            try {
                                JSONObject metaData = deviceData.toJSON();
                                metaData.put(SAFEDK_CLIENT_VERSION, "3.3.3");
                                metaData.put(USER_ID, userId);
                                metaData.put(APP_UID, appUid);
                                metaData.put(TESTING, isTesting);
                                metaData.put(SAMPLE_PERCENTAGE, sampleUsers);
                                metaData.put(BRAND_SAFETY_SAMPLE_PERCENTAGE, brandSafetySampleUsers);
                                String advId = getAdvId();
                                if (advId != null && !advId.equals("")) {
                                    metaData.put(ADV_ID, advId);
                                }
                                datObj.put(META_DATA, metaData);
                            } catch (JSONException e) {
                                Logger.e(TAG, "Caught exception while creating json data", e);
                            }
                            // Brand-safety ad entries are attached to every non-empty report,
                            // whatever the brand-safety flag says.
                            datObj.put(BRAND_SAFETY, getAdsToReport());
                            reportData.put(REPORT, datObj);
                            reportToServer(reportData);
                        }
                    } catch (JSONException e) {
                        Logger.e(TAG, "Caught exception while creating json data", e);
                        notifyListenersNetworkFail(e.getMessage());
                    } catch (Throwable e) {
                        Logger.e(TAG, "Caught exception while creating json data", e);
                        new CrashReporter().caughtException(e);
                        notifyListenersNetworkFail(e.getMessage());
                    }
                }
            };

            executorService.execute(runnable);

        } catch (Throwable e) {
            // Reached if queuing the task throws; listeners are not notified in that case.
            Logger.e(TAG, "failed during reportEvents. events: " + events, e);
            new CrashReporter().caughtException(e);
        }

    }

    /**
     * Keeps each event only if the flag for its type is on: BrandSafety events follow
     * isBrandSafetyReportingEnabled, and every other type follows isStatsReportingEnabled. If one
     * event throws while serializing, the loop stops and the events converted so far are returned.
     */
    public JSONArray convertToJSON(Set<StatsEvent> eventsToSend) {
        JSONArray eventsJsons = new JSONArray();
        try {
            for (StatsEvent statsEvent : eventsToSend) {
                boolean isReportingEnabledByType = isStatsReportingEnabled;
                if (statsEvent.getType() == StatsCollector.EventType.BrandSafety) {
                    isReportingEnabledByType = isBrandSafetyReportingEnabled;
                }
                if (isReportingEnabledByType) {
                    JSONObject json = statsEvent.toJson();
                    Logger.d(TAG, "reporting:" + json);
                    eventsJsons.put(json);
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "exception in convertToJSON()", e);
        }
        return eventsJsons;
    }

    /**
     * Starts from the image manager's pending upload list and appends one entry of type url when
     * the click-URL manager has an MD5 value to report.
     */
    private static JSONArray getAdsToReport() {
        JSONArray adsToReport = ImageUploadManager.getInstance().getImagesToUpload();
        String urlToReport = ClickUrlsManager.getInstance().getImageMd5OfUrlToReport();
        if (urlToReport != null) {
            JSONObject info;
            try {
                info = new JSONObject();
                info.put("type", "url");
                info.put("value", urlToReport);
                adsToReport.put(info);
            } catch (JSONException e) {
                Logger.e(TAG, "Failed to generate info for url", e);
            }
        }
        Logger.d(TAG, "Ads to report to server: " + adsToReport);
        return adsToReport;
    }

    /**
     * Posts the compressed body and passes the response body to listeners only on HTTP 200; other
     * status codes are just logged and notify nobody.
     */
    private static void reportToServer(JSONObject data) {

        URL url;
        SafeDKUrlConnection safeDkConn = null;
        OutputStream out = null;

        try {

            Logger.d(TAG, "Reporting to " + reportUrl);

            url = new URL(reportUrl);

            // Compression comes before the connection opens because Content-Length must carry the
            // compressed size.
            byte[] message = compress(data.toString());
            safeDkConn = new SafeDKUrlConnection((HttpURLConnection) url.openConnection());

            safeDkConn.setDoOutput(true);
            safeDkConn.setRequestMethod("POST");
            safeDkConn.setUseCaches(false);
            safeDkConn.setRequestProperty("Content-Length", "" + message.length);
            safeDkConn.setRequestProperty("Content-Type", "application/json");
            safeDkConn.addRequestProperty("charset", "UTF-8");
            safeDkConn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            // Tells the server the body is gzip data that must be inflated back into JSON.
            safeDkConn.setRequestProperty("Content-Encoding", "gzip");
            // Limits only the connect phase, to 60 seconds.
            safeDkConn.setConnectTimeout(60000);

            out = new BufferedOutputStream(safeDkConn.getOutputStream());

            out.write(message);
            out.flush();
            // Reading the response code completes the request after the body has been flushed.
            int responseCode = safeDkConn.getResponseCode();
            if (responseCode == 200) {
                notifyListeners(safeDkConn.getInputStream());
            }

            Logger.d(TAG, "Response code = " + responseCode);


        } catch (MalformedURLException e) {
            Logger.e(TAG, "Failed to report to server", e);
            notifyListenersNetworkFail(e.getMessage());
        } catch (IOException e) {
            Logger.e(TAG, "Failed to report to server", e);
            notifyListenersNetworkFail(e.getMessage());
        } catch (Throwable e) {
            Logger.e(TAG, "Caught exception", e);
            new CrashReporter().caughtException(e);
            notifyListenersNetworkFail(e.getMessage());
        } finally {
            // Runs on success and failure alike, releasing the connection and then the output
            // stream.
            if (safeDkConn != null) {
                safeDkConn.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e(TAG, "Failed to close the stream", e);
                }
            }
        }

    }

    /**
     * contains compares with equals, so registering the same listener twice adds it only once.
     */
    public static void registerListener(IStatsResponseListener listener) {
        try {
            if (!listeners.contains(listener)) {
                Logger.d(TAG, "Adding " + listener.getClass() + " to listen to stats response");
                listeners.add(listener);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "failed during registerListener. listener: " + listener, e);
            new CrashReporter().caughtException(e);
        }
    }

    /**
     * Reads the whole body into one string first, so every listener gets the same text; if reading
     * fails, the error is logged and no listener is called, not even onError.
     */
    private static void notifyListeners(InputStream responseStream) {
        try {
            String response = Utils.getString(responseStream);
            for (IStatsResponseListener listener : listeners) {
                listener.onResponse(response);
            }
        } catch (IOException e) {
            Logger.e(TAG, "Failed to read response", e);
        }
    }

    /**
     * Listeners are called on the worker thread, in the order they registered.
     */
    private static void notifyListenersNetworkFail(String reason) {
        for (IStatsResponseListener listener : listeners) {
            listener.onError(reason);
        }
    }

    /**
     * Gzips the UTF-8 bytes of the message; if that throws, it falls back to the uncompressed
     * bytes in the platform default charset.
     */
    private static byte[] compress(String message) {

        byte[] dataToSend;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gout = new GZIPOutputStream(out);
            gout.write(message.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer, so toByteArray must come after the
            // close.
            gout.close();
            dataToSend = out.toByteArray();
            out.close();
        } catch (IOException e) {
            Logger.e(TAG, "Failed to zip message", e);
            dataToSend = message.getBytes();
        }
        try {
            // The original length is counted in characters while the zipped length is in bytes, so
            // the two are not directly comparable for non-ASCII text.
            Logger.d(TAG, "Message length: " + "original = " + message.toString().length() +
                    " bytes; zipped = " + dataToSend.length + " bytes");
        } catch (Throwable e) {
            //Just in case
        }
        return dataToSend;
    }

    /**
     * Looks the id up on first use, through the application context held by SafeDK, and returns
     * the cached value after that.
     */
    private static String getAdvId() {
        if (advId == null) {
            Context context = SafeDK.getInstance().getApplicationContext();
            advId = getAdvIdInstrumented(context);
            Logger.d(TAG, "Advertising ID: " + advId);
        }
        return advId;
    }

    private static String getAdvIdInstrumented(Context context) {
        return "";
    }

    /**
     * Returns the result of the sampling draw made in init, or of any later assignment to the
     * public field.
     */
    public static boolean isStatsReportingEnabled() {
        return isStatsReportingEnabled;
    }

    public static boolean isBrandSafetyReportingEnabled() {
        return isBrandSafetyReportingEnabled;
    }
}
