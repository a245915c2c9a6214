/*
 * Applies one [key, value] pair from ActionScript to the User profile. The key selects a setter.
 * Most values are read as strings and parsed into the setter's type, and enum values are matched
 * through findEnumByString. The array-valued keys "location" and "customParameters" are turned
 * into String[] by freObjectToArray, while unknown keys are stored as custom string values. Every
 * return gives null, and FRE exceptions are printed.
 */
package com.fyber.ane.functions.usersegmentation;

import android.location.Location;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ane.utils.FRELogUtil;
import com.fyber.user.User;
import com.fyber.user.UserConnection;
import com.fyber.user.UserEducation;
import com.fyber.user.UserGender;

import java.util.Date;

public class UpdateUserData implements FREFunction {
    private static final String TAG = "FYB.UpdateUserData";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FRELogUtil.logFREFunctionCall(args, "UpdateUserData", TAG);
        try {
            // Expects a [key, value] pair
            if (args.length < 1 || ((FREArray) args[0]).getLength() < 2)
                return null;

            String key = ((FREArray) args[0]).getObjectAt(0).getAsString();
            FREObject value = ((FREArray) args[0]).getObjectAt(1);
            switch (key) {
                case "age":
                    // Numbers are expected as strings, so "25" is read by getAsString and stored
                    // as 25 by Integer.valueOf.
                    User.setAge(Integer.valueOf(value.getAsString()));
                    break;
                case "gender":
                    // When no constant matches the name, null is cast and passed to the setter.
                    User.setGender((UserGender) findEnumByString(UserGender.class, value.getAsString()));
                    break;
                case "education":
                    User.setEducation((UserEducation) findEnumByString(UserEducation.class, value.getAsString()));
                    break;
                case "interests":
                    // A string such as "music,sport" becomes {"music","sport"}, the inverse of the
                    // comma join in RetrieveUserData.
                    User.setInterests(value.getAsString().split(","));
                    break;
                case "connection":
                    User.setConnection((UserConnection) findEnumByString(UserConnection.class, value.getAsString()));
                    break;
                case "location":
                    // Only indexes 1 and 3 are read, because the array alternates names and values
                    // as ["latitude", lat, "longitude", lon]. Location takes a provider string,
                    // and an empty one is passed.
                    String[] locationList = freObjectToArray(value);
                    Location location = new Location("");
                    location.setLatitude(Double.valueOf(locationList[1]));
                    location.setLongitude(Double.valueOf(locationList[3]));
                    User.setLocation(location);
                    break;
                case "device":
                    User.setDevice(value.getAsString());
                    break;
                case "number_of_sessions":
                    User.setNumberOfSessions(Integer.valueOf(value.getAsString()));
                    break;
                case "ps_time":
                    User.setPsTime(Long.valueOf(value.getAsString()));
                    break;
                case "last_session":
                    User.setLastSession(Long.valueOf(value.getAsString()));
                    break;
                case "birthdate":
                    // The value is milliseconds since the epoch, the same unit that getTime()
                    // gives in RetrieveUserData.
                    User.setBirthdate(new Date(Long.valueOf(value.getAsString())));
                    break;
                case "iap":
                    User.setIap(Boolean.valueOf(value.getAsString()));
                    break;
                case "iap_amount":
                    User.setIapAmount(Float.valueOf(value.getAsString()));
                    break;
                case "app_version":
                    User.setAppVersion(value.getAsString());
                    break;
                case "customParameters":
                    // Kept as a String[] so that RetrieveUserDataDictionary can return it as an
                    // array.
                    User.addCustomValue("customParameters", freObjectToArray(value));
                    break;
                default:
                    User.addCustomValue(key, value.getAsString());
                    break;
            }
        } catch (FRETypeMismatchException |
                FREInvalidObjectException |
                FREWrongThreadException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A linear scan compares each constant's toString() with the value exactly and
     * case-sensitively. The first match is returned, or null if none matches.
     */
    private Object findEnumByString(Class enumClass, String value) {
        for (Object enumObject : enumClass.getEnumConstants())
            if (enumObject.toString().equals(value))
                return enumObject;

        return null;
    }

    /**
     * Every element is read with getAsString, so each one must be an ActionScript String; the
     * result has the FREArray's length.
     */
    private String[] freObjectToArray(FREObject freObject) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        FREArray freArray = ((FREArray) freObject);
        String[] stringArray = new String[((int) freArray.getLength())];
        for (int i = 0; i < stringArray.length; i++)
            stringArray[i] = freArray.getObjectAt(i).getAsString();
        return stringArray;
    }
}
