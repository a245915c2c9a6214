package com.elsarix.extension.flurry.util;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * The extension's helpers: its log (under the extension ID) and the handling of exceptions that
 * the functions catch.
 */
public class FREUtils
{
	public static String ID = null;
	public static FREContext context = null;


	public static void log( String tag, String format, Object... args )
	{
		Log.d( String.valueOf( ID ), tag + ": " + String.format( format, args ) );
	}


	/**
	 * Logs the exception a function caught; the call then returns to ActionScript as usual.
	 */
	public static void handleException( FREContext context, Exception e )
	{
		Log.e( String.valueOf( ID ), "exception in " + (context == null ? "no context" : context.getClass().getSimpleName()), e );
	}


	public static String[] GetObjectAsArrayOfStrings( FREArray array )
			throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException
	{
		String[] strings = new String[(int) array.getLength()];
		for (int i = 0; i < strings.length; i++)
		{
			strings[i] = array.getObjectAt( i ).getAsString();
		}
		return strings;
	}

}
