/*
 * Passes a boolean from an AIR native-extension call to the analytics object's
 * setSecureTransportEnabled, and skips the call when the Flurry context's v flag is false.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;

public class SetSecureTransportEnabledFunction implements FREFunction
{

	public static final String TAG = InitialiseFunction.class.getSimpleName();

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;

		try
		{
 			final FlurryContext fc = (FlurryContext) context;
			if (fc.v)
			{
				// Only the first argument is read; an empty args array throws and is handled
				// below.
				final boolean enabled = args[0].getAsBool();
				
				fc.analytics().setSecureTransportEnabled(enabled);
			}
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}

		return result;
	}
}
