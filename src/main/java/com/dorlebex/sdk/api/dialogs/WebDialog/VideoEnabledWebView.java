/*
 * Extends WebView to host an HTML video player that Java drives through injected script calls, and
 * lets the page report back when playback ends. The load and video entry points without a do
 * prefix first check a global enabled flag and return without effect when it is off. Otherwise
 * they time the matching do-method with StartTimeStats. The do-methods register the script bridge
 * once, then either build a script or hand content to the network-prefixed loaders, which report
 * the content or URL and perform the real WebView load only while network access is enabled. The
 * view holds the chrome client, a once-only bridge flag and one configuration listener; the bridge
 * callback moves to the main thread before it leaves full screen through that chrome client.
 */
package com.dorlebex.sdk.api.dialogs.WebDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorlebex.sdk.api.general.utils.SDKLogger;
import com.dorlebex.sdk.api.ui_views.web_view_clients.DorlebexWebChromeClient;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.NetworkBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

import java.util.Map;

public class VideoEnabledWebView extends WebView {
    /**
     * Log tag used only by the debug messages in doSeekTo and doLoadVideo.
     */
    private     String TAG = VideoEnabledWebView.class.getSimpleName();
    /**
     * Set only by setUpWebView, so it stays null when a constructor skips init; the bridge
     * callback reads it to leave full screen.
     */
    private DorlebexWebChromeClient videoEnabledWebChromeClient;
    /**
     * Guards addVideoJavascriptInterfaceInternal so the bridge object is registered at most once
     * per view; every load and script path passes through that check first.
     */
    private boolean addedJavascriptInterface;
    /**
     * Holds a single listener; each call to the setter replaces it, and storing null turns
     * notification off.
     */
    private ConfigurationChangeListener mConfigurationChangeListener;

    /**
     * Registers the bridge, then runs the script. From API 19, evaluateJavascript runs it in the
     * current page with no result callback. Below API 19, and whenever evaluateJavascript throws,
     * the same string is loaded as a javascript: URL instead, which runs only while network
     * loading is enabled. The scripts built in this class start with javascript:, which the
     * JavaScript engine reads as a statement label, so the same string works on both paths.
     */
    private void doInvokeJS(final String content) {
        addVideoJavascriptInterface();
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                super.evaluateJavascript(content, null);
            } else {
                networkLoadUrl(content);
            }
        }
        catch (Exception e){
            networkLoadUrl(content);
        }
    }

    /**
     * Configures the settings and installs the chrome client; it runs only through init, and only
     * when the enabled check passes.
     */
    private void setUpWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A secure page may load no insecure subresources. The setter exists only from API 21.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Lets the page start media playback without a user gesture; the setter exists from API
        // 17, so older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The client is kept in a field as well as installed, because the bridge callback needs it
        // later to hide the full-screen view.
        videoEnabledWebChromeClient = new DorlebexWebChromeClient();
        setWebChromeClient(videoEnabledWebChromeClient);
    }

    /**
     * Registers the bridge before loading so the page being loaded can reach it;
     * networkLoadDataWithBaseURL may still drop the load when network access is off.
     */
    public void doLoadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addVideoJavascriptInterface();
        networkLoadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }


    /**
     * Same order as doLoadDataWithBaseURL: bridge first, then the network-gated load.
     */
    public void doLoadData(String data, String mimeType, String encoding) {
        addVideoJavascriptInterface();
        networkLoadData(data, mimeType, encoding);
    }

    /**
     * Bridge first, then the network-gated URL load, which also logs the URL.
     */
    public void doLoadUrl(String url) {
        addVideoJavascriptInterface();
        networkLoadUrl(url);
    }

    /**
     * Bridge first, then the network-gated load with the extra request headers.
     */
    public void doLoadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders) {
        addVideoJavascriptInterface();
        networkLoadUrlWithHeaders(url, additionalHttpHeaders);
    }

    /**
     * Exposes a VideoJavaScriptInterface under the name _VideoEnabledWebView, so page script
     * reaches it as window._VideoEnabledWebView; the flag turns repeat calls into no-ops.
     */
    @SuppressLint("JavascriptInterface")
    private void addVideoJavascriptInterfaceInternal() {
        if (!addedJavascriptInterface) {
            addJavascriptInterface(new VideoJavaScriptInterface(), "_VideoEnabledWebView");
            addedJavascriptInterface = true;
        }
    }

    /**
     * Converts to whole seconds by integer division before sending, so 2500 ms becomes seek("2")
     * and any part of a second is dropped. The page receives the value as a quoted string, not a
     * number.
     */
    public void doSeekTo(int milliseconds) {
        SDKLogger.printDebugLog(TAG,">>>>VIDEO TIME: Seek to (in seconds) = "+String.valueOf(milliseconds / 1000));
        invokeJS("javascript:seek(\"" + milliseconds / 1000 + "\")");
    }

    /**
     * JSONObject.quote wraps each argument in double quotes and escapes quotes and backslashes
     * inside it, so a value cannot end the string literal early; for example a"b is sent as
     * "a\"b".
     */
    public void doLoadVideo(String domain, String url) {
        SDKLogger.printDebugLog(TAG,">>>>loadVideo: Domain = " + domain + "\nURL = " + url);
        invokeJS("javascript:initVideoPlayer(" + JSONObject.quote(domain) + "," + JSONObject.quote(url) + ")");
    }

    /**
     * Only asks the page for the time; nothing comes back through this call, since
     * evaluateJavascript is given no result callback.
     */
    public void doRequestCurrentVideoTime() {
        invokeJS("javascript:requestCurrentVideoTime()");
    }

    /**
     * This and the stop, resume and refresh commands below each call a page function with no
     * arguments through invokeJS, so each one re-checks the enabled flag and the bridge before
     * running.
     */
    public void doPauseVideo() {
        invokeJS("javascript:pause()");
    }

    public void doStopVideo() {
        invokeJS("javascript:stop()");
    }

    public void doResumeVideo() {
        invokeJS("javascript:resume()");
    }

    public void doRefreshVideo() {
        invokeJS("javascript:refresh()");
    }

    /**
     * The base WebView processes the change first, and the listener is told only after that.
     */
    protected void doOnConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        if(mConfigurationChangeListener != null){
            mConfigurationChangeListener.onConfigChange();
        }
    }
    /**
     * Callback fired from doOnConfigurationChanged after each configuration change that reaches
     * the view while the SDK is enabled.
     */
    public interface ConfigurationChangeListener {
        void onConfigChange();
    }

    public void doSetOnConfigurationChangeListener(ConfigurationChangeListener onConfigurationChangeListener){
        mConfigurationChangeListener = onConfigurationChangeListener;
    }


    /**
     * Delegates to a private overload whose extra StartTimeStats argument only selects that
     * overload and is not otherwise used. After that returns, it calls stopMeasure with the same
     * signature key that the private overload passed to startMeasureIfSDKEnabled.
     */
    public VideoEnabledWebView(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Runs init and resets the bridge flag only when startMeasureIfSDKEnabled returns true.
     * Otherwise the view keeps WebView defaults, with no chrome client installed, and the flag
     * keeps its default of false.
     */
    private VideoEnabledWebView(Context context, StartTimeStats startTimeStats) {
        super(context);
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;)V");

        if(DexBridge.startMeasureIfSDKEnabled("com.dorlebex|Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;)V")) {
            init();
            addedJavascriptInterface = false;
        }

    }

    /**
     * Same pattern as the one-argument constructor, with the layout attributes passed on to
     * WebView.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        this(context, attrs, StartTimeStats.getInstance());
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Same gate as the one-argument private overload; attributes go to the WebView constructor.
     */
    private VideoEnabledWebView(Context context, AttributeSet attrs, StartTimeStats startTimeStats) {
        super(context, attrs);
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");

        if(DexBridge.startMeasureIfSDKEnabled("com.dorlebex|Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V")) {
            init();
            addedJavascriptInterface = false;
        }

    }

    /**
     * Same pattern again, adding the default style attribute.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, StartTimeStats.getInstance());
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    /**
     * Same gate as the other private overloads, with attributes and style passed to WebView.
     */
    private VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle, StartTimeStats startTimeStats) {
        super(context, attrs, defStyle);
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");

        if(DexBridge.startMeasureIfSDKEnabled("com.dorlebex|Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V")) {
            init();
            addedJavascriptInterface = false;
        }

    }

    /**
     * Plain field read; accessChromeClient wraps it with the enabled check and timing.
     */
    static DorlebexWebChromeClient doAccessChromeClient(VideoEnabledWebView webView) {
        return webView.videoEnabledWebChromeClient;
    }

    // Returns a placeholder client when the SDK is disabled
    static DorlebexWebChromeClient accessChromeClient(VideoEnabledWebView webView) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->access$000(Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;)Lcom/dorlebex/sdk/api/ui_views/web_view_clients/DorlebexWebChromeClient;");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return (DorlebexWebChromeClient) DexBridge.generateEmptyObject("Lcom/dorlebex/sdk/api/ui_views/web_view_clients/DorlebexWebChromeClient;");

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->access$000(Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;)Lcom/dorlebex/sdk/api/ui_views/web_view_clients/DorlebexWebChromeClient;");
        // When enabled, the field is returned as it is, which is null if init never ran; the
        // caller in VideoJavaScriptInterface tests for that.
        DorlebexWebChromeClient client = doAccessChromeClient(webView);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->access$000(Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;)Lcom/dorlebex/sdk/api/ui_views/web_view_clients/DorlebexWebChromeClient;");
        return client;
    }

    @SuppressLint("JavascriptInterface")
    private void addVideoJavascriptInterface() {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->addJavascriptInterface()V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->addJavascriptInterface()V");
        this.addVideoJavascriptInterfaceInternal();
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->addJavascriptInterface()V");
    }



    /**
     * Second gate on the enabled flag: even when a constructor calls it, setup is skipped if the
     * flag is off at this moment.
     */
    private void init() {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->init()V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->init()V");
        this.setUpWebView();
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->init()V");
    }


    /**
     * The string goes unchanged to evaluateJavascript or, on the fallback path, to loadUrl, so it
     * should be valid for both; a javascript: prefix serves that.
     */
    public void invokeJS(String script) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->invokeJS(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->invokeJS(Ljava/lang/String;)V");
        this.doInvokeJS(script);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->invokeJS(Ljava/lang/String;)V");

    }

    /**
     * Overrides the standard WebView load so outside callers also get the enabled check, the
     * bridge and the network gate; while disabled, the call does nothing and the view keeps its
     * current content.
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadData(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadData(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        this.doLoadData(data, mimeType, encoding);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadData(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

    }

    /**
     * Same gating as loadData, for content loaded against a base URL.
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadDataWithBaseURL(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadDataWithBaseURL(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        this.doLoadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadDataWithBaseURL(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

    }

    /**
     * Same gating as loadData; the URL is logged before it loads.
     */
    @Override
    public void loadUrl(String url) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadUrl(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadUrl(Ljava/lang/String;)V");
        this.doLoadUrl(url);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadUrl(Ljava/lang/String;)V");

    }

    /**
     * Same gating as the one-argument loadUrl, passing the header map through.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadUrl(Ljava/lang/String;Ljava/util/Map;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadUrl(Ljava/lang/String;Ljava/util/Map;)V");
        this.doLoadUrlWithHeaders(url, additionalHttpHeaders);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadUrl(Ljava/lang/String;Ljava/util/Map;)V");

    }

    /**
     * Runs initVideoPlayer in the current page, so a page that defines it must already be loaded
     * through one of the load methods.
     */
    public void loadVideo(String domain, String url) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadVideo(Ljava/lang/String;Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadVideo(Ljava/lang/String;Ljava/lang/String;)V");
        this.doLoadVideo(domain, url);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->loadVideo(Ljava/lang/String;Ljava/lang/String;)V");

    }

    /**
     * When disabled, only the base handling runs and the listener is not told; when enabled,
     * doOnConfigurationChanged does both.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfiguration) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->onConfigurationChanged(Landroid/content/res/Configuration;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex")) {
            super.onConfigurationChanged(newConfiguration);
            return;
        }

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->onConfigurationChanged(Landroid/content/res/Configuration;)V");
        this.doOnConfigurationChanged(newConfiguration);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->onConfigurationChanged(Landroid/content/res/Configuration;)V");
    }

    /**
     * While disabled, the view measures as zero by zero and takes no space in its layout;
     * otherwise WebView measures normally.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(!DexBridge.isSDKEnabled("com.dorlebex")) {
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * This and the following video controls are gated, timed wrappers around the matching
     * do-methods and do nothing while disabled.
     */
    public void pauseVideo() {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->pauseVideo()V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->pauseVideo()V");
        this.doPauseVideo();
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->pauseVideo()V");

    }

    public void refreshVideo() {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->refreshVideo()V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->refreshVideo()V");
        this.doRefreshVideo();
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->refreshVideo()V");

    }

    public void requestCurrentVideoTime() {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->requestCurrentVideoTime()V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->requestCurrentVideoTime()V");
        this.doRequestCurrentVideoTime();
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->requestCurrentVideoTime()V");

    }

    public void resumeVideo() {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->resumeVideo()V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->resumeVideo()V");
        this.doResumeVideo();
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->resumeVideo()V");

    }

    /**
     * Takes milliseconds, but the page receives whole seconds, as worked out in doSeekTo.
     */
    public void seekTo(int milliseconds) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->seekTo(I)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->seekTo(I)V");
        this.doSeekTo(milliseconds);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->seekTo(I)V");

    }

    /**
     * While disabled, the listener is not stored at all, so it will not fire even if the SDK is
     * enabled later.
     */
    public void setOnConfigurationChangeListener(ConfigurationChangeListener onConfigurationChangeListener) {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->setOnConfigurationChangeListener(Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView$ConfigurationChangeListener;)V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->setOnConfigurationChangeListener(Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView$ConfigurationChangeListener;)V");
        this.doSetOnConfigurationChangeListener(onConfigurationChangeListener);
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->setOnConfigurationChangeListener(Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView$ConfigurationChangeListener;)V");

    }

    public void stopVideo() {
        Logger.d("DORLEBEX|SafeDK: Execution> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->stopVideo()V");
        if(!DexBridge.isSDKEnabled("com.dorlebex"))
            return;

        StartTimeStats localStartTimeStats = StartTimeStats.getInstance();

        localStartTimeStats.startMeasure("com.dorlebex", "Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->stopVideo()V");
        this.doStopVideo();
        localStartTimeStats.stopMeasure("Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->stopVideo()V");

    }

    class VideoJavaScriptInterface {

        /**
         * This is not called on the UI thread. Post a runnable to exit
         * full screen on the UI thread.
         */
        @JavascriptInterface
        public void notifyVideoEnd() {
            // Posting to the main looper moves the work to the UI thread, where view changes such
            // as leaving full screen are allowed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // accessChromeClient runs twice, once to test and once to use, and each call
                    // repeats the enabled check; the null test covers a view whose init was
                    // skipped.
                    if(accessChromeClient(VideoEnabledWebView.this) !=null){
                        //Exit full screen
                        accessChromeClient(VideoEnabledWebView.this).onHideCustomView();
                    }
                }
            });
        }
    }

    /**
     * Reports the HTML to CreativeInfoManager together with this view's toString(), then loads it;
     * when network access is disabled, neither step happens and the call returns silently.
     */
    private void networkLoadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("DORLEBEXNetwork|SafeDK: Partial-Network> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->safedk_webview_VideoEnabledWebView_webviewLoadDataWithBaseURL_558df8468e7a3606a3ca6ea19e01a100(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if(NetworkBridge.isNetworkEnabled("com.dorlebex")) {
            CreativeInfoManager.onDataLoadedToWebView(data, this.toString());
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * Same gate and report as networkLoadDataWithBaseURL, for data with no base URL.
     */
    private void networkLoadData(String data, String mimeType, String encoding) {
        Logger.d("DORLEBEXNetwork|SafeDK: Partial-Network> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->safedk_webview_VideoEnabledWebView_webviewLoadData_172d49d32092f6f80826f3dca3960029(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if(NetworkBridge.isNetworkEnabled("com.dorlebex")) {
            CreativeInfoManager.onDataLoadedToWebView(data, this.toString());
            super.loadData(data, mimeType, encoding);
        }
    }

    /**
     * Logs the URL through NetworkBridge before the load, and the header map goes to WebView as
     * given; both steps are skipped when network access is disabled.
     */
    private void networkLoadUrlWithHeaders(String url, Map additionalHttpHeaders) {
        Logger.d("DORLEBEXNetwork|SafeDK: Partial-Network> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->safedk_webview_VideoEnabledWebView_webviewLoadUrl_9734b466488e157cba9b069557de2b55(Ljava/lang/String;Ljava/util/Map;)V");
        if(NetworkBridge.isNetworkEnabled("com.dorlebex")) {
            NetworkBridge.logWebviewLoadURLRequest(this, url);
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * Also carries the javascript: strings from the doInvokeJS fallback, so those scripts are
     * logged like page URLs and blocked with them when network access is off.
     */
    private void networkLoadUrl(String url) {
        Logger.d("DORLEBEXNetwork|SafeDK: Partial-Network> Lcom/dorlebex/sdk/api/dialogs/WebDialog/VideoEnabledWebView;->safedk_webview_VideoEnabledWebView_webviewLoadUrl_e3177bcd2c23ea94d3766e04b80fd51e(Ljava/lang/String;)V");
        if(NetworkBridge.isNetworkEnabled("com.dorlebex")) {
            NetworkBridge.logWebviewLoadURLRequest(this, url);
            super.loadUrl(url);
        }
    }

    /**
     * Each touch goes to DetectTouchUtils before normal dispatch, and the return value is always
     * the base WebView result, so touch reporting never changes how the event is handled.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent me) {
        DexBridge.isSDKEnabled("com.dorlebex");
        DetectTouchUtils.webViewOnTouch(this, me);
        return super.dispatchTouchEvent(me);

    }
}
