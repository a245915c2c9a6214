/*
 * Native function that logs its arguments, then passes the first one as an app id, with the
 * context's activity, to the wrapper singleton's install report, returning null.
 */
package com.fyber.ane.functions.advertiser;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.ane.wrapper.FYBAirWrapper;

public class ReportInstall implements FREFunction {

    private static final String TAG = "FYB.ReportInstallFunction";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FRELogUtil.logFREFunctionCall(args, "ReportInstallFunction", TAG);
        try {
            // Stays empty when there is no first argument or it is null, and the report is still
            // sent.
            String appId = "";

            if(args.length > 0 && args[0] != null) {
                appId = args[0].getAsString();
            }

            FYBAirWrapper.INSTANCE.reportInstall(appId, context.getActivity());
        } catch (FREInvalidObjectException | FRETypeMismatchException | FREWrongThreadException e) {
            // A failed string read skips the report; the exception is printed and not passed back
            // to the AIR side.
            e.printStackTrace();
        }

        return null;
    }
}
