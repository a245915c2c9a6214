package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Adds the panel at the bottom of the screen, collapsed.
 */
class addPanelView implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("addPanelView");
        if (manager != null) {
            manager.addPanelView();
        }
        return null;
    }
}
