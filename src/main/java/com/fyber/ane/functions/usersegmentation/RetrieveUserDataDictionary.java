/*
 * Answers an ActionScript request for stored user data with a native array. The key "location"
 * yields a flat four-element array built from User.getLocation(). Any other key reads a custom
 * value, and a String[] is converted by arrayToFREArray, which recurses into nested Object arrays.
 * FRE exceptions are printed, and the function returns whatever result held at that moment.
 */
package com.fyber.ane.functions.usersegmentation;

import android.location.Location;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.user.User;

public class RetrieveUserDataDictionary implements FREFunction {
    private static final String TAG = "FYB.RetrieveUserDataDictionary";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREArray result = null;
        FRELogUtil.logFREFunctionCall(args, "RetrieveUserDataDictionary", TAG);

        if (args.length < 1) return result;

        try {
            String key = args[0].getAsString();
            if(key.equals("location")) {
                // The length is fixed at 4 because the result is a flat name/value list,
                // ["latitude", lat, "longitude", lon], the same layout UpdateUserData reads back
                // at indexes 1 and 3.
                result = FREArray.newArray(4);
                Location location = User.getLocation();
                // Before any location is set, null goes back to ActionScript.
                if (location == null) return null;
                // Coordinates travel as strings, so latitude 52.5 becomes "52.5"; UpdateUserData
                // parses them back with Double.valueOf.
                String[] locationArray = {"latitude", String.valueOf(location.getLatitude()), "longitude", String.valueOf(location.getLongitude())};
                FREObject freStrLatitude = FREObject.newObject(locationArray[0]);
                FREObject freValLatitude = FREObject.newObject(locationArray[1]);
                FREObject freStrLongitude = FREObject.newObject(locationArray[2]);
                FREObject freValLongitude = FREObject.newObject(locationArray[3]);

                result.setObjectAt(0, freStrLatitude);
                result.setObjectAt(1, freValLatitude);
                result.setObjectAt(2, freStrLongitude);
                result.setObjectAt(3, freValLongitude);
            } else {
                Object value = User.getCustomValue(key);
                // Any other key is expected to hold a String[], such as "customParameters" as
                // stored by UpdateUserData. A key holding anything else, or nothing, gives null.
                result = value instanceof String[] ? arrayToFREArray(((String[]) value)) : null;
            }
        } catch (FRETypeMismatchException |
                FREInvalidObjectException |
                FREASErrorException |
                FREWrongThreadException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds an FREArray of the same length, storing each element's toString() and recursing for
     * nested Object[] elements, so {"a", {"b"}} becomes a nested ActionScript array. Any FRE
     * exception makes the whole conversion return null rather than a partly filled array.
     */
    private FREArray arrayToFREArray(Object[] arr) {
        FREArray result = null;
        try {
            result = FREArray.newArray(arr.length);
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] instanceof Object[])
                    result.setObjectAt(i, arrayToFREArray(((Object[]) arr[i])));
                else
                    result.setObjectAt(i, FREObject.newObject(arr[i].toString()));
            }
        } catch (FRETypeMismatchException |
                FREInvalidObjectException |
                FREASErrorException |
                FREWrongThreadException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
