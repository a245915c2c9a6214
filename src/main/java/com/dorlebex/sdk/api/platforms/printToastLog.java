/*
 * Takes a string from ActionScript, shows it through the manager's showToast, then writes it to
 * the debug log. A null manager from ready skips both.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dorlebex.sdk.api.general.utils.SDKLogger;

/**
 * Shows the message as a Toast and writes it to the debug log.
 */
class printToastLog implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("printToastLog");
        if (manager != null) {
            try {
                String message = args[0].getAsString();
                // If showToast throws, the message is not logged; the catch logs the exception
                // instead.
                manager.showToast(message);
                SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, message);
            } catch (Exception e) {
                SDKLogger.printDebugLog(DorlebexAirBridgeExtension.TAG, "printToastLog: " + e);
            }
        }
        return null;
    }
}
