package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Shows the loaded rewarded video full screen (shown, reward when it completes, closed), or sends showFailed.
 */
class showRewarded implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("showRewarded");
        if (manager != null) {
            manager.showRewarded();
        }
        return null;
    }
}
