/*
 * Wraps the manager's isInterstitialLoaded result as an FREObject Boolean. A null manager from
 * ready gives null rather than false.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Returns whether an interstitial is loaded, as a Boolean.
 */
class isInterstitialLoaded implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("isInterstitialLoaded");
        try {
            return manager == null ? null : FREObject.newObject(manager.isInterstitialLoaded());
        } catch (FREWrongThreadException e) {
            // newObject throws this off the runtime's thread; the caller then receives null.
            return null;
        }
    }
}
