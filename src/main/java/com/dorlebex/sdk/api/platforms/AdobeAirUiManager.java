/*
 * Every method that touches views posts its work through runOnUiThread. place adds views over the
 * content view and records them in placed, so close can take them all off and cancel pending
 * timers. The feed button, feed view, flexi view and video unit are created once and reused, while
 * the panel is created anew on each add. Interstitial and rewarded ads are fetched on the calling
 * thread and held until a show takes them. A shown ad is an AdPage, whose handler timer ends it.
 */
package com.dorlebex.sdk.api.platforms;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlebex.sdk.api.dialogs.WebDialog.VideoEnabledWebView;
import com.dorlebex.sdk.api.general.utils.SDKLogger;
import com.dorlebex.service.DorlebexAdService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Does the bridge's UI work on the activity's UI thread, over the activity's content view: the feed
 * button and feed view, the panel, the flexi view (a banner ad from the ad service in a
 * VideoEnabledWebView), interstitial and rewarded ads loaded from the ad service, the video unit
 * (the player page of the app's assets) and toasts. Results go to ActionScript as events (label, key).
 */
public class AdobeAirUiManager {

    /**
     * Events pair a label with a key. A rewarded ad that plays to the end sends (rewarded, shown),
     * (rewarded, reward), (rewarded, closed).
     */
    final public static String EL_FEED = "feed";
    final public static String EL_INTERSTITIAL = "interstitial";
    final public static String EL_REWARDED = "rewarded";

    final public static String EK_LOADED = "loaded";
    final public static String EK_LOAD_FAILED = "loadFailed";
    final public static String EK_SHOWN = "shown";
    final public static String EK_SHOW_FAILED = "showFailed";
    final public static String EK_CLOSED = "closed";
    final public static String EK_REWARD = "reward";

    private static final String TAG = "AdobeAirUiManager";
    /**
     * Panel heights in dp, converted by dp(): at density 2 the panel is 96 px collapsed and 480 px
     * expanded.
     */
    private static final int PANEL_COLLAPSED_DP = 48;
    private static final int PANEL_EXPANDED_DP = 240;
    private static final String VIDEO_PLAYER_PAGE = "file:///android_asset/video_player.html";

    private final Activity activity;
    private final String appKey;
    final DorlebexAdService adService;
    /**
     * Runs AdPage timers on the main thread; close cancels every callback still queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Views this manager has added to the activity, changed only inside UI-thread tasks.
     */
    private final List<View> placed = new ArrayList<View>();

    private Button feedButton;
    private View feedView;
    private View panelView;
    /**
     * isPanelExpanded returns the value last applied on the UI thread, so a resize still queued is
     * not yet reflected.
     */
    private boolean panelExpanded;
    private View flexiView;
    /**
     * An ad held between load and show; null means none is ready.
     */
    private DorlebexAdService.Ad interstitial;
    private DorlebexAdService.Ad rewarded;
    private VideoEnabledWebView videoView;
    private boolean videoPageLoaded;
    /**
     * The latest video asked for. The page-finished callback plays whatever is stored when the
     * page is done.
     */
    private String videoDomain;
    private String videoUrl;

    AdobeAirUiManager(Activity activity, String appKey, DorlebexAdService adService) {
        this.activity = activity;
        this.appKey = appKey;
        this.adService = adService;
    }

    /**
     * Ends this start of the bridge: its views come off the screen and its timers stop.
     */
    void close() {
        activity.runOnUiThread(() -> {
            // Cancelling every callback first means no pending ad timer can send reward or closed
            // events after close.
            handler.removeCallbacksAndMessages(null);
            // Iterates a copy because remove changes placed during the loop.
            for (View view : new ArrayList<View>(placed)) {
                remove(view);
            }
        });
    }

    /**
     * The manager, or null (logged) while initSdk has not been called.
     */
    static AdobeAirUiManager ready(String function) {
        // Reads the extension's static manager. Callers get null and the function's name is
        // logged.
        AdobeAirUiManager manager = DorlebexAirBridgeExtension.mAdobeAirUiManager;
        if (manager == null) {
            SDKLogger.printDebugLog(TAG, function + " ignored: initSdk has not been called.");
        }
        return manager;
    }

    void addFeedButton(int x, int y) {
        addFeedButton(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void addFeedButton(final int x, final int y, final int width, final int height) {
        activity.runOnUiThread(() -> {
            // Created once; later calls only move or resize the button through place.
            if (feedButton == null) {
                feedButton = new Button(activity);
                feedButton.setText("Feed");
                feedButton.setOnClickListener(v -> showFeedView());
            }
            place(feedButton, x, y, width, height, Gravity.TOP | Gravity.LEFT);
        });
    }

    void changeFeedButtonVisibility(final boolean visible) {
        // setVisible ignores null, so this does nothing before addFeedButton.
        activity.runOnUiThread(() -> setVisible(feedButton, visible));
    }

    void showFeedView() {
        activity.runOnUiThread(() -> {
            // At most one feed view at a time; calls while it is open do nothing.
            if (feedView != null) {
                return;
            }
            try {
                // The feed's lines become a full-screen page, and its close button dismisses the
                // page.
                feedView = page(adService.requestFeed(appKey), v -> dismissFeedView());
                place(feedView, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.FILL);
            } catch (IOException e) {
                SDKLogger.printDebugLog(TAG, "Feed not loaded: " + e.getMessage());
                // feedView stays null after a failure, so a later call tries again.
                DorlebexAirBridgeExtension.sendEventToActionScript(EL_FEED, EK_LOAD_FAILED);
            }
        });
    }

    void dismissFeedView() {
        activity.runOnUiThread(() -> {
            remove(feedView);
            feedView = null;
        });
    }

    void addPanelView() {
        activity.runOnUiThread(() -> {
            // Any earlier panel is taken off first, and the new one always starts collapsed.
            remove(panelView);
            panelView = label("Panel");
            panelExpanded = false;
            place(panelView, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, dp(PANEL_COLLAPSED_DP), Gravity.BOTTOM);
        });
    }

    void changePanelVisibility(final boolean visible) {
        activity.runOnUiThread(() -> setVisible(panelView, visible));
    }

    void expandPanelView() {
        resizePanel(true);
    }

    void collapsePanelView() {
        resizePanel(false);
    }

    private void resizePanel(final boolean expanded) {
        activity.runOnUiThread(() -> {
            if (panelView != null) {
                panelExpanded = expanded;
                // Changes the height on the existing layout params and asks for a new layout; does
                // nothing when there is no panel.
                panelView.getLayoutParams().height = dp(expanded ? PANEL_EXPANDED_DP : PANEL_COLLAPSED_DP);
                panelView.requestLayout();
            }
        });
    }

    boolean isPanelExpanded() {
        return panelExpanded;
    }

    /**
     * The flexi view is placed hidden, with a banner ad from the ad service loaded into it;
     * showFlexiView shows it.
     */
    void addFlexiView(final int x, final int y, final int width, final int height) {
        activity.runOnUiThread(() -> {
            // Created once and left GONE until showFlexiView. If the banner request fails, an
            // empty hidden view is still placed.
            if (flexiView == null) {
                VideoEnabledWebView banner = new VideoEnabledWebView(activity);
                banner.setVisibility(View.GONE);
                flexiView = banner;
                try {
                    DorlebexAdService.Banner ad = adService.requestBanner(appKey);
                    // The title goes into the body and the response goes in as script text,
                    // unchanged. Title Sale with response {"id":1} gives
                    // <html><body>Sale<script>var adResponse = {"id":1};</script></body></html>.
                    banner.loadData("<html><body>" + ad.title + "<script>var adResponse = " + ad.response
                            + ";</script></body></html>", "text/html", "UTF-8");
                } catch (IOException e) {
                    SDKLogger.printDebugLog(TAG, "Banner not loaded: " + e.getMessage());
                }
            }
            place(flexiView, x, y, width, height, Gravity.TOP | Gravity.LEFT);
        });
    }

    void showFlexiView() {
        activity.runOnUiThread(() -> setVisible(flexiView, true));
    }

    void hideFlexiView() {
        activity.runOnUiThread(() -> setVisible(flexiView, false));
    }

    boolean isFlexiViewVisible() {
        // GONE, from hideFlexiView or from creation, counts as not visible.
        return flexiView != null && flexiView.getVisibility() == View.VISIBLE;
    }

    void loadInterstitial() {
        // Runs on the calling thread, not the UI thread. A second load replaces an ad that was not
        // shown.
        interstitial = load("interstitial", EL_INTERSTITIAL);
    }

    boolean isInterstitialLoaded() {
        return interstitial != null;
    }

    void showInterstitial() {
        // Clearing the field before the show means each loaded ad is shown at most once. A show
        // with nothing loaded sends showFailed.
        DorlebexAdService.Ad ad = interstitial;
        interstitial = null;
        showAd(ad, EL_INTERSTITIAL);
    }

    void loadRewarded() {
        rewarded = load("rewarded", EL_REWARDED);
    }

    boolean isRewardedLoaded() {
        return rewarded != null;
    }

    void showRewarded() {
        DorlebexAdService.Ad ad = rewarded;
        rewarded = null;
        showAd(ad, EL_REWARDED);
    }

    /**
     * The first call loads the player page into the video unit; the video plays once the page has
     * loaded (the latest video asked for), and at once on later calls.
     */
    void showVideoUnit(final String domain, final String url) {
        activity.runOnUiThread(() -> {
            // Stored before the branch, so the page-finished callback plays the latest request.
            videoDomain = domain;
            videoUrl = url;
            // The first call creates the view, places it at the top and loads the player page.
            // Calls that come before the page finishes only update the stored domain and URL.
            if (videoView == null) {
                videoView = new VideoEnabledWebView(activity);
                videoView.getSettings().setJavaScriptEnabled(true);
                videoView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String page) {
                        videoPageLoaded = true;
                        // Every page finish plays the stored video.
                        videoView.loadVideo(videoDomain, videoUrl);
                    }
                });
                place(videoView, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                videoView.loadUrl(VIDEO_PLAYER_PAGE);
            } else if (videoPageLoaded) {
                videoView.loadVideo(domain, url);
            }
        });
    }

    void showToast(final String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }

    private DorlebexAdService.Ad load(String format, String label) {
        try {
            DorlebexAdService.Ad ad = adService.requestAd(appKey, format);
            // Events are sent from the calling thread.
            DorlebexAirBridgeExtension.sendEventToActionScript(label, EK_LOADED);
            return ad;
        } catch (IOException e) {
            SDKLogger.printDebugLog(TAG, format + " not loaded: " + e.getMessage());
            DorlebexAirBridgeExtension.sendEventToActionScript(label, EK_LOAD_FAILED);
            return null;
        }
    }

    private void showAd(final DorlebexAdService.Ad ad, final String label) {
        if (ad == null) {
            DorlebexAirBridgeExtension.sendEventToActionScript(label, EK_SHOW_FAILED);
            return;
        }
        activity.runOnUiThread(() -> {
            AdPage adPage = new AdPage(label);
            adPage.view = page(Arrays.asList(ad.title, ad.body), v -> adPage.close(false));
            place(adPage.view, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.FILL);
            DorlebexAirBridgeExtension.sendEventToActionScript(label, EK_SHOWN);
            // After ad.durationMs the timer runs AdPage, which closes the ad as completed.
            handler.postDelayed(adPage, ad.durationMs);
        });
    }

    /**
     * A full-screen ad on show. It ends by itself when its time is over (a rewarded video then
     * gives the reward) or earlier through its close button.
     */
    private class AdPage implements Runnable {
        final String label;
        View view;

        AdPage(String label) {
            this.label = label;
        }

        @Override
        public void run() {
            close(true);
        }

        void close(boolean completed) {
            // Removing the timer first stops a button close from being followed by a second, timed
            // close. The button passes false, so no reward is sent.
            handler.removeCallbacks(this);
            remove(view);
            if (completed && EL_REWARDED.equals(label)) {
                DorlebexAirBridgeExtension.sendEventToActionScript(label, EK_REWARD);
            }
            DorlebexAirBridgeExtension.sendEventToActionScript(label, EK_CLOSED);
        }
    }

    /**
     * A full-screen page: one line of text each, then a close button.
     */
    private View page(List<String> lines, View.OnClickListener onClose) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        for (String line : lines) {
            page.addView(label(line));
        }
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(onClose);
        page.addView(close);
        return page;
    }

    private TextView label(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        return label;
    }

    private void place(View view, int x, int y, int width, int height, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        params.leftMargin = x;
        params.topMargin = y;
        // The first placement adds the view to the content view and records it. An attached view
        // only gets the new params, with x and y as its left and top margins.
        if (view.getParent() == null) {
            placed.add(view);
            activity.addContentView(view, params);
        } else {
            view.setLayoutParams(params);
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void remove(View view) {
        // The view comes off the list whether or not it is attached, and a null view is allowed.
        placed.remove(view);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private int dp(int value) {
        // The result is truncated: 48 dp at density 1.33125 is 63.9, which becomes 63 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
