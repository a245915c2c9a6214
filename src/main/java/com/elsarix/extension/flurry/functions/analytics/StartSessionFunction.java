/*
 * Starts an analytics session from an AIR native-extension call; it reads no arguments and acts
 * only when the Flurry context's v flag is true.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;

public class StartSessionFunction implements FREFunction 
{
	
	public static final String TAG = StartSessionFunction.class.getSimpleName();

	
	@Override
	public FREObject call(final FREContext context, final FREObject[] args) 
	{
 		FREObject result = null;
		
		try 
		{
			final FlurryContext fc = (FlurryContext) context;
			if (fc.v)
			{
			 	fc.analytics().startSession();
			}
		} 
		catch (Exception e) 
		{
			// A failed cast or a throw from startSession is reported here, and null is still
			// returned.
			FREUtils.handleException( context, e );
		}

		return result;
	}
	
}
