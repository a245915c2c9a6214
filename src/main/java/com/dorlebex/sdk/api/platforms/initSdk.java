package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

/**
 * Starts the bridge with the app key: the context that calls it, its activity and the UI manager
 * that every other function needs.
 */
class initSdk implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            String appKey = args[0].getAsString();
            DorlebexAirBridgeExtension.extensionContext = context;
            DorlebexAirBridgeExtension.appContext = context.getActivity();
            DorlebexAirBridgeExtension.mAdobeAirUiManager = new AdobeAirUiManager(context.getActivity(), appKey);
            SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "SDK initialized.");
        } catch (Exception e) {
            SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "initSdk: " + e);
        }
        return null;
    }
}
