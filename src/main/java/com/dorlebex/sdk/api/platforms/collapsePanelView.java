/*
 * Calls collapsePanelView on the manager that AdobeAirUiManager.ready returns and does nothing
 * when it returns null. No arguments are read and the function returns null.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Collapses the panel.
 */
class collapsePanelView implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("collapsePanelView");
        if (manager != null) {
            manager.collapsePanelView();
        }
        return null;
    }
}
