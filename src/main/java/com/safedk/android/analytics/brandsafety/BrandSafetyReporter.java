/*
 * Relays stats server responses to registered handlers and posts brand-safety reports as JSON.
 * Creating an instance registers it as a response listener. Handlers join a static set through
 * registerReporter, and each response is passed to every handler on its own new thread.
 * reportToServer blocks on network I/O, adds app fields to the given JSON, and returns whether the
 * server answered 200.
 */
package com.safedk.android.analytics.brandsafety;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.IStatsResponseListener;
import com.safedk.android.analytics.StatsReporter;
import com.safedk.android.analytics.reporters.CrashReporter;
import com.safedk.android.network.SafeDKUrlConnection;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandSafetyReporter implements IStatsResponseListener {
    private static final String TAG = "BrandSafetyReporter";

    public BrandSafetyReporter() {
        StatsReporter.registerListener(this);
    }

    /**
     * Static and backed by a ConcurrentHashMap, so registering while onResponse iterates does not
     * throw; a duplicate handler is kept only once.
     */
    private static final Set<BrandSafetyInfoUploadable> brandSafetyReporters = Collections.newSetFromMap(new ConcurrentHashMap<BrandSafetyInfoUploadable, Boolean>());

    static synchronized void registerReporter(BrandSafetyInfoUploadable reporter) {
        brandSafetyReporters.add(reporter);

    }

    public void onResponse(final String response) {
        for (final BrandSafetyInfoUploadable reporter : brandSafetyReporters) {
            Runnable handleServerResponseRunnable = new Runnable() {
                @Override
                public void run() {
                    if (reporter != null) {
                        reporter.handleServerResponse(response);
                    }

                }

            };
            // One new thread per handler per response, so a slow handler does not hold up the
            // others, and the order in which they run is not fixed.
            new Thread(handleServerResponseRunnable).start();
        }
    }

    /**
     * Errors are not passed to any handler.
     */
    public void onError(String error) {
    }


    static boolean reportToServer(JSONObject data) {
        boolean success = false;
        if (data != null) {
            try {
                // Adds the fields to the caller's own object; if this fails, the error is logged
                // and the data is still sent.
                data.put("app_uid", SafeDK.getInstance().getAppUid());
                data.put("testing", SafeDK.getInstance().isTesting());
            } catch (JSONException e) {
                Logger.e(TAG, "Failed to build report");
            }

            Logger.d(TAG, "Sending data: " + data.toString());
            try {
                String serverUrl = SafeDK.getInstance().getApiURL() + "/api/v1/reports/brandsafety";
                URL server = new URL(serverUrl);
                SafeDKUrlConnection urlConnection = new SafeDKUrlConnection(server.openConnection());
                urlConnection.setUseCaches(false);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                urlConnection.setRequestProperty("Content-Length", "" + data.toString().length());
                urlConnection.setDoOutput(true);

                OutputStreamWriter osw = new OutputStreamWriter(urlConnection.getOutputStream());
                osw.write(data.toString());
                osw.flush();
                osw.close();

                // Any other status, including other 2xx codes, leaves the result false, as do null
                // data and every exception caught below.
                if (urlConnection.getResponseCode() == 200) {
                    success = true;
                }
            } catch (MalformedURLException e) {
                Logger.e(TAG, "Failed to report", e);
            } catch (ProtocolException e) {
                Logger.e(TAG, "Failed to report", e);

            } catch (IOException e) {
                Logger.e(TAG, "Failed to report", e);
            } catch (Throwable e) {
                Logger.e(TAG, "Failed to report", e);
                new CrashReporter().caughtException(e);
            }

        }
        return success;
    }
}
