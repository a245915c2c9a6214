/*
 * Calls showFlexiView on the manager from AdobeAirUiManager.ready, skipping it when ready returns
 * null. No arguments are read and the function returns null.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Shows the flexi view.
 */
class showFlexiView implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("showFlexiView");
        if (manager != null) {
            manager.showFlexiView();
        }
        return null;
    }
}
