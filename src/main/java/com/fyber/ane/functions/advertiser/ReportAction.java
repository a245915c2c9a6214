/*
 * Native function that reads an app id and an action id from the AIR caller and passes them, with
 * the context's activity, to the wrapper singleton's action report; it always returns null to the
 * caller.
 */
package com.fyber.ane.functions.advertiser;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.wrapper.FYBAirWrapper;

public class ReportAction implements FREFunction {

    private static final String TAG = "FYB.ReportActionFunction";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Both ids default to empty strings, so a short argument array or a null entry still
            // reaches the report call.
            String appId = "";
            String actionId = "";

            if(args.length > 0 && args[0] != null) {
                appId = args[0].getAsString();
            }

            if(args.length > 1 && args[1] != null) {
                actionId = args[1].getAsString();
            }

            FYBAirWrapper.INSTANCE.reportAction(appId, actionId, context.getActivity());

        } catch (FREInvalidObjectException | FRETypeMismatchException | FREWrongThreadException e) {
            // If reading either argument throws, the report call is skipped and the error is only
            // printed.
            e.printStackTrace();
        }

        return null;
    }
}
