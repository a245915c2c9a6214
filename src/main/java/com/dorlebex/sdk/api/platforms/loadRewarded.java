package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Loads a rewarded video; a loaded or loadFailed event follows.
 */
class loadRewarded implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("loadRewarded");
        if (manager != null) {
            manager.loadRewarded();
        }
        return null;
    }
}
