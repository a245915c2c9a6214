/*
 * Passes the call to FRELogUtil under the name ResetFunction, then calls reset on the shared
 * FYBAirProviderWrapper. The arguments go only to the log, and the result is null.
 */
package com.fyber.ane.functions.sdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;

public class Reset implements FREFunction {

    private static final String TAG = "FYB.ResetFunction";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        FRELogUtil.logFREFunctionCall(freObjects, "ResetFunction", TAG);

        FYBAirProviderWrapper.INSTANCE.reset();

        return null;
    }
}
