/*
 * Exposes the native side of the AIR bridge to ActionScript by mapping each callable function name
 * to the FREFunction object that handles it. The runtime asks getFunctions for this table, and
 * each string key is the exact name the ActionScript side uses when it invokes native code. The
 * handlers cover feed buttons and views, panels, flexi views, interstitial, rewarded and video
 * ads, and a toast log. The context holds no state of its own, and dispose only writes a debug log
 * line.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so the extension class in this package is what creates instances for the
 * runtime.
 */
class DorlebexAdobeAirBridgeContext extends FREContext {

    /**
     * Each value is the function name the ActionScript side calls. Renaming one here without the
     * same change on that side makes the call fail to find a handler.
     */
    final private static String FK_SHOW_FEED_VIEW = "showFeedView";
    final private static String FK_INIT_SDK = "initSdk";
    final private static String FK_ADD_FEED_BUTTON = "addFeedButton";
    final private static String FK_ADD_FEED_BUTTON_WITH_SIZE = "addFeedButtonWithSize";
    final private static String FK_DISMISS_FEED_VIEW = "dismissFeedView";
    final private static String FK_ADD_PANEL = "addPanelView";
    final private static String FK_CHANGE_FEED_VISIBILITY = "changeFeedButtonVisibility";
    final private static String FK_CHANGE_PANEL_VISIBILITY = "changePanelVisibility";
    final private static String FK_COLLAPSE_PANEL = "collapsePanelView";
    final private static String FK_EXPAND_PANEL = "expandPanelView";
    final private static String FK_IS_PANEL_EXPANDED = "isPanelExpanded";
    final private static String FK_ADD_FLEXI_VIEW = "addFlexiView";
    final private static String FK_SHOW_FLEXI_VIEW = "showFlexiView";
    final private static String FK_HIDE_FLEXI_VIEW = "hideFlexiView";
    final private static String FK_GET_IS_FLEXI_VIEW_VISIBLE = "getIsFlexiViewVisible";

    final private static String FK_SHOW_INTERSTITIAL = "showInterstitial";
    final private static String FK_LOAD_INTERSTITIAL = "loadInterstitial";
    final private static String FK_IS_INTERSTITIAL_LOADED = "isInterstitialLoaded";
    final private static String FK_SHOW_REWARDED = "showRewarded";
    final private static String FK_LOAD_REWARDED = "loadRewarded";
    final private static String FK_IS_REWARDED_LOADED = "isRewardedLoaded";
    
    final private static String FK_SHOW_VIDEO_UNIT = "showVideoUnit";
    final private static String FK_PRINT_TOAST_LOG = "printToastLog";

    /**
     * Log tag used by dispose. It differs from the extension's own tag, so the two classes log
     * under separate names.
     */
    public static final String TAG = "VolumeExtensionContext";

    @Override
    public void dispose() {
        // Nothing is released here. Handler objects live only in the maps returned by
        // getFunctions.
        SDKLogger.printDebugLog(TAG, "Context disposed.");
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // A new map and new handler instances are built on every call. Keys must stay distinct,
        // because a second put with the same key silently replaces the earlier handler.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

        functions.put(FK_INIT_SDK, new initSdk());
        functions.put(FK_ADD_FEED_BUTTON, new addFeedButton());
        functions.put(FK_ADD_FEED_BUTTON_WITH_SIZE, new addFeedButtonWithSize());
        functions.put(FK_SHOW_FEED_VIEW, new showFeedView());
        functions.put(FK_DISMISS_FEED_VIEW, new dismissFeedView());
        functions.put(FK_ADD_PANEL, new addPanelView());
        functions.put(FK_CHANGE_FEED_VISIBILITY, new changeFeedButtonVisibility());
        functions.put(FK_CHANGE_PANEL_VISIBILITY, new changePanelVisibility());
        functions.put(FK_COLLAPSE_PANEL, new collapsePanelView());
        functions.put(FK_EXPAND_PANEL, new expandPanelView());
        // The key isPanelExpanded is served by the getPanelState handler, so its name does not
        // follow the key.
        functions.put(FK_IS_PANEL_EXPANDED, new getPanelState());

        functions.put(FK_ADD_FLEXI_VIEW, new addFlexiView());
        functions.put(FK_SHOW_FLEXI_VIEW, new showFlexiView());
        functions.put(FK_HIDE_FLEXI_VIEW, new hideFlexiView());
        functions.put(FK_GET_IS_FLEXI_VIEW_VISIBLE, new getIsFlexiViewVisible());
        
        functions.put(FK_SHOW_INTERSTITIAL, new showInterstitial());
        functions.put(FK_LOAD_INTERSTITIAL, new loadInterstitial());
        functions.put(FK_IS_INTERSTITIAL_LOADED, new isInterstitialLoaded());
        
        functions.put(FK_SHOW_REWARDED, new showRewarded());
        functions.put(FK_LOAD_REWARDED, new loadRewarded());
        functions.put(FK_IS_REWARDED_LOADED, new isRewardedLoaded());
        
        functions.put(FK_SHOW_VIDEO_UNIT, new showVideoUnit());
        
        functions.put(FK_PRINT_TOAST_LOG, new printToastLog());

        return functions;
    }

}
