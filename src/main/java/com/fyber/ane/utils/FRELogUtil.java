package com.fyber.ane.utils;

import android.util.Log;

import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Map;

public class FRELogUtil {

	/**
	 * Logs the given FREObjects as a line of values extracted out of the FREObject (String, Bool, Int, Double) separated by ','
	 * 
	 * @param argv the function arguments
	 * @param functionName the name of the called function
	 * @param logTag the log tag
	 */
	public static void logFREFunctionCall(FREObject[] argv, String functionName, String logTag) {
		// The two trailing spaces let the final substring turn an empty argv into "'name'()".
		String finalLogMessage = "FREFunction call '" + functionName + "'(  ";

		// Each getter is tried on its own, so one argument can be logged under several types. For
		// example, 3 may appear as both double and int.
		for (FREObject argument : argv) {
			try {
				Boolean boolAdded = argument.getAsBool();
				finalLogMessage += "bool: " + boolAdded + ", ";
			} catch (Exception e) {}
			try {
				double doubleAdded =  argument.getAsDouble();
				finalLogMessage += "double: " + doubleAdded + ", ";
			} catch (Exception e) {}
			try {
				int intAdded = argument.getAsInt();
				finalLogMessage += "int: " + intAdded + ", ";
			} catch (Exception e) {}
			try {
				String strAdded = argument.getAsString();
				finalLogMessage += "string: " + strAdded + ", ";
			} catch (Exception e) {}
			// A null argument makes every getter throw and be swallowed, so only this marker is
			// added.
			if(argument == null) { finalLogMessage += "nullobj, "; }
		}

		// This removes either the last ", " or the two spaces after "(".
		finalLogMessage = finalLogMessage.substring(0, finalLogMessage.length()-2); // cut out last ', '
		finalLogMessage += ")";

		Log.d(logTag, finalLogMessage);
	}

	/**
	 * Util function to print a list with the registered FREFunctions
	 *
	 * @param registeredFREFunctionsMap the registered functions by name
	 * @param logTag the log tag
	 */
	public static void logRegisteredFREFunctions(Map<String, FREFunction> registeredFREFunctionsMap, String logTag) {
		String finalLogMessage = "list of registered FREFunctions";
		for (Map.Entry<String, FREFunction> entry : registeredFREFunctionsMap.entrySet()) {
			finalLogMessage += "\nfunction: " + entry.getKey();
		}
		finalLogMessage += "\n=============================";
		Log.d(logTag, finalLogMessage);
	}
	
}
