/*
 * Wraps the manager's isFlexiViewVisible result in an FREObject Boolean for ActionScript. With no
 * manager from ready, the answer is null rather than false.
 */
package com.dorlebex.sdk.api.platforms;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Returns whether the flexi view is visible, as a Boolean.
 */
class getIsFlexiViewVisible implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        AdobeAirUiManager manager = AdobeAirUiManager.ready("getIsFlexiViewVisible");
        try {
            return manager == null ? null : FREObject.newObject(manager.isFlexiViewVisible());
        } catch (FREWrongThreadException e) {
            // newObject throws this when run off the runtime's thread, and the caller then gets
            // null as well.
            return null;
        }
    }
}
