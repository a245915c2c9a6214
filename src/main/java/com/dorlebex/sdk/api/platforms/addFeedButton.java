/*
 * Forwards two integer arguments from ActionScript to AdobeAirUiManager.addFeedButton. When ready
 * returns no manager, the call is skipped and ActionScript gets null.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

/**
 * Puts the feed button at (x, y) in pixels.
 */
class addFeedButton implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("addFeedButton");
        if (manager != null) {
            try {
                // A missing or non-integer argument throws here. The catch only logs it, so no
                // button is added.
                manager.addFeedButton(args[0].getAsInt(), args[1].getAsInt());
            } catch (Exception e) {
                SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "addFeedButton: " + e);
            }
        }
        return null;
    }
}
