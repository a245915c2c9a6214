/*
 * Turns analytics logging on or off from an AIR native-extension call when the Flurry context's v
 * flag is true, and returns null in every case.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;

public class SetLogEnabledFunction implements FREFunction
{

	public static final String TAG = SetLogEnabledFunction.class.getSimpleName();

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;

		try
		{
 			final FlurryContext fc = (FlurryContext) context;
			if (fc.v)
			{
				final boolean enabled = args[0].getAsBool();
				
				fc.analytics().setLogEnabled(enabled);
			}
		}
		catch (Exception e)
		{
			// A context that is not a FlurryContext, or a missing argument, lands here rather than
			// escaping to the runtime.
			FREUtils.handleException( context, e );
		}

		return result;
	}
}
