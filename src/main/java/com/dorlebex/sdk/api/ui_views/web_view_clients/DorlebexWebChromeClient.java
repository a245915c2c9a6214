package com.dorlebex.sdk.api.ui_views.web_view_clients;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.dorlebex.sdk.api.platforms.DorlebexAirBridgeExtension;

/**
 * Shows a page's full-screen video view over the bridge's activity and removes it again in
 * onHideCustomView, which VideoEnabledWebView calls when the video ends.
 */
public class DorlebexWebChromeClient extends WebChromeClient {
    private View customView;
    private CustomViewCallback customViewCallback;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        onHideCustomView();
        customView = view;
        customViewCallback = callback;
        DorlebexAirBridgeExtension.appContext.addContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) customView.getParent()).removeView(customView);
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }
}
