/*
 * Asks the manager from AdobeAirUiManager.ready to load an interstitial and returns null at once.
 * The outcome arrives later as an event, and a null manager skips the request.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Loads an interstitial; a loaded or loadFailed event follows.
 */
class loadInterstitial implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("loadInterstitial");
        if (manager != null) {
            manager.loadInterstitial();
        }
        return null;
    }
}
