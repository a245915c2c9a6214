package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;
import com.dorlebex.service.DorlebexAdService;

/**
 * Starts the bridge with the app key: the context that calls it, its activity and the UI manager
 * that every other function needs. A new start ends the earlier one and keeps its ad service.
 */
class initSdk implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            String appKey = args[0].getAsString();
            DorlebexAirBridgeExtension.extensionContext = context;
            DorlebexAirBridgeExtension.appContext = context.getActivity();
            AdobeAirUiManager earlier = DorlebexAirBridgeExtension.mAdobeAirUiManager;
            if (earlier != null) {
                earlier.close();
            }
            DorlebexAirBridgeExtension.mAdobeAirUiManager = new AdobeAirUiManager(context.getActivity(), appKey,
                    earlier == null ? new DorlebexAdService() : earlier.adService);
            SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "SDK initialized.");
        } catch (Exception e) {
            SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "initSdk: " + e);
        }
        return null;
    }
}
