/*
 * Hands a user ID string from an AIR native-extension call to the analytics object while the
 * Flurry context's v flag is true.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;

public class SetUserIDFunction implements FREFunction
{

	public static final String TAG = SetUserIDFunction.class.getSimpleName();

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;

		try
		{
 			final FlurryContext fc = (FlurryContext) context;
			if (fc.v)
			{
				// The string is forwarded as read, with no empty or length check here.
				final String userID = args[0].getAsString();
				
				fc.analytics().setUserID(userID);
			}
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}

		return result;
	}
}
