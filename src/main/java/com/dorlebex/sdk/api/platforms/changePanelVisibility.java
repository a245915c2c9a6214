/*
 * Forwards one Boolean argument to the manager's changePanelVisibility. When ready returns null,
 * the call is skipped and null is returned.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

/**
 * Shows (true) or hides (false) the panel.
 */
class changePanelVisibility implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("changePanelVisibility");
        if (manager != null) {
            try {
                // A missing or non-Boolean argument throws before the manager is called and is
                // logged under the bridge's tag.
                manager.changePanelVisibility(args[0].getAsBool());
            } catch (Exception e) {
                SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "changePanelVisibility: " + e);
            }
        }
        return null;
    }
}
