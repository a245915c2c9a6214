package com.fyber.ane.functions.usersegmentation;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.user.User;

import java.util.Date;

public class RetrieveUserData implements FREFunction {
    private static final String TAG = "FYB.RetrieveUserData";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        FRELogUtil.logFREFunctionCall(args, "RetrieveUserData", TAG);

        if (args.length < 1) return result;

        try {
            String key = args[0].getAsString();
            Object value = User.getCustomValue(key);
            // Dates go back to ActionScript as epoch milliseconds from getTime(), the same form
            // UpdateUserData reads for "birthdate".
            if (value instanceof Date)
                result = FREObject.newObject(((Date) value).getTime());
            else if (value instanceof String[]) {
                String concatenatedString = "";
                for (String interest : (String[]) value)
                    concatenatedString += ("," + interest);

                // Every element gets a leading comma, and substring(1) drops the first one, so
                // {"music","sport"} becomes "music,sport" and an empty array "". UpdateUserData
                // splits "interests" on the same comma.
                result = FREObject.newObject(concatenatedString.isEmpty() ? "" : concatenatedString.substring(1));
            }
            // A key with no value gives null back.
            else if (value != null)
                result = FREObject.newObject(value.toString());
        } catch (FRETypeMismatchException |
                FREInvalidObjectException |
                FREWrongThreadException e) {
            e.printStackTrace();
        }

        return result;
    }
}
