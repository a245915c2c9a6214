/*
 * Forwards four integer arguments to AdobeAirUiManager.addFlexiView when ready yields a manager.
 * Otherwise it does nothing and returns null.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

/**
 * Places the flexi view at (x, y) with the given width and height, in pixels.
 */
class addFlexiView implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("addFlexiView");
        if (manager != null) {
            try {
                // args[0] through args[3] keep their order. A missing or non-numeric argument
                // throws before addFlexiView runs and is only logged.
                manager.addFlexiView(args[0].getAsInt(), args[1].getAsInt(), args[2].getAsInt(), args[3].getAsInt());
            } catch (Exception e) {
                SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "addFlexiView: " + e);
            }
        }
        return null;
    }
}
