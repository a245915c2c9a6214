/*
 * Sets the analytics session-continue interval, in seconds, from an AIR native-extension call when
 * the Flurry context's v flag is true.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;

public class SetSessionContinueSecondsFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;

		try
		{
 			final FlurryContext fc = (FlurryContext) context;
			if (fc.v)
			{
			 	// The value is passed on unchecked, so zero or negative seconds reach the
			 	// analytics object as given.
			 	final int seconds = args[0].getAsInt();
				
				fc.analytics().setSessionContinueSeconds(seconds);
			}
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}

		return result;
	}
}
