/*
 * Passes args[0] and args[1] as strings to the manager's showVideoUnit when ready returns a
 * manager, and returns null.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

/**
 * Plays the video (domain, url) in the video unit's VideoEnabledWebView.
 */
class showVideoUnit implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("showVideoUnit");
        if (manager != null) {
            try {
                // getAsString throws for a missing or non-string argument. In that case
                // showVideoUnit is not called and the exception is only logged.
                manager.showVideoUnit(args[0].getAsString(), args[1].getAsString());
            } catch (Exception e) {
                SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "showVideoUnit: " + e);
            }
        }
        return null;
    }
}
