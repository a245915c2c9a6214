/*
 * Native function that sets the banner position from an optional string argument on the provider
 * wrapper singleton, then shows the banner on the context's activity.
 */
package com.fyber.ane.functions.banner;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;

public class ShowBanner implements FREFunction {
    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {

        try {
            if(freObjects != null && freObjects.length > 0 && freObjects[0] != null) {
                // The position is set before the show call below; with no usable argument, no
                // position is set here.
                FYBAirProviderWrapper.INSTANCE.withBannerPosition(freObjects[0].getAsString());
            }
        } catch (FRETypeMismatchException | FREWrongThreadException | FREInvalidObjectException e) {
            e.printStackTrace();
        }

        // This runs outside the try, so the banner is shown even when reading the position
        // argument failed.
        FYBAirProviderWrapper.INSTANCE.showBanner(freContext.getActivity());

        return null;
    }
}
