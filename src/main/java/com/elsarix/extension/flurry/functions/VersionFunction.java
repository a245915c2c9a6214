/*
 * Returns FlurryContext.VERSION wrapped as an FREObject. Any exception from newObject goes to
 * FREUtils.handleException, which logs it, and the caller then receives null.
 */
package com.elsarix.extension.flurry.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;

public class VersionFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;

		try
		{
			result = FREObject.newObject( FlurryContext.VERSION );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}

		return result;
	}
}
