/*
 * Forwards a location from an AIR native-extension call to the Flurry context's analytics object,
 * but only while the context's v flag is true.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;

public class SetLocationFunction implements FREFunction
{

	public static final String TAG = SetLocationFunction.class.getSimpleName();

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;

		try
		{
 			final FlurryContext fc = (FlurryContext) context;
			if (fc.v)
			{
				// Argument order is latitude, longitude, horizontal accuracy, vertical accuracy;
				// fewer than four args throws, and the catch below hands that to FREUtils.
				final double latitude 				= args[0].getAsDouble();
				final double longitude 				= args[1].getAsDouble();
				final double horizontalAccuracy 	= args[2].getAsDouble();
				final double verticalAccuracy 		= args[3].getAsDouble();
				
				fc.analytics().setLocation(latitude, longitude, horizontalAccuracy, verticalAccuracy);
			}
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}

		return result;
	}
}
