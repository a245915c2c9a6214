/*
 * Hands the arguments to FRELogUtil with a name and tag, then calls hideBanner on the shared
 * FYBAirProviderWrapper. The arguments reach only the log, and the function returns null.
 */
package com.fyber.ane.functions.banner;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;

public class HideBanner implements FREFunction {

    private static final String TAG = "FYB.HideBanner";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        FRELogUtil.logFREFunctionCall(freObjects, "HideBanner", TAG);

        FYBAirProviderWrapper.INSTANCE.hideBanner();

        return null;
    }
}
