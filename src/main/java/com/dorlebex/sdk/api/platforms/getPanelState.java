/*
 * Answers with the manager's isPanelExpanded as an FREObject Boolean, so true means expanded. With
 * no manager from ready, the answer is null.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Returns whether the panel is expanded, as a Boolean (served as isPanelExpanded).
 */
class getPanelState implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("getPanelState");
        try {
            return manager == null ? null : FREObject.newObject(manager.isPanelExpanded());
        } catch (FREWrongThreadException e) {
            // Thrown when newObject runs off the runtime thread; the caller then gets null too.
            return null;
        }
    }
}
