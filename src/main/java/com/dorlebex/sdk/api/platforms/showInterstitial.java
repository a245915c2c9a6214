package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Shows the loaded interstitial full screen (shown, then closed events), or sends showFailed.
 */
class showInterstitial implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("showInterstitial");
        if (manager != null) {
            manager.showInterstitial();
        }
        return null;
    }
}
