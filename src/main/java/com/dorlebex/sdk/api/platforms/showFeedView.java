/*
 * Calls showFeedView on the manager from AdobeAirUiManager.ready, skipping it when ready returns
 * null. No arguments are read and the function returns null.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Opens the feed view.
 */
class showFeedView implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("showFeedView");
        if (manager != null) {
            manager.showFeedView();
        }
        return null;
    }
}
