/*
 * Passes four integer arguments to the four-argument addFeedButton overload on the manager from
 * ready, then returns null to ActionScript.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

/**
 * Puts the feed button at (x, y) with the given width and height, in pixels.
 */
class addFeedButtonWithSize implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("addFeedButtonWithSize");
        if (manager != null) {
            try {
                // args[0] to args[3] reach the overload in the same order. Fewer than four
                // arguments, or a non-integer one, throws before the call, and the catch only logs
                // it.
                manager.addFeedButton(args[0].getAsInt(), args[1].getAsInt(), args[2].getAsInt(), args[3].getAsInt());
            } catch (Exception e) {
                SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "addFeedButtonWithSize: " + e);
            }
        }
        return null;
    }
}
