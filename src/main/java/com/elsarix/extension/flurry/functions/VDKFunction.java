package com.elsarix.extension.flurry.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.util.FREUtils;

/**
 * The developer key check: args[0] is the key. Only a key that verifies sets FlurryContext.v,
 * which every analytics function reads. This build has no verifier for developer keys, so every
 * key is refused: v is left as it is and the call returns false.
 */
public class VDKFunction implements FREFunction
{

	public static final String TAG = VDKFunction.class.getSimpleName();

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;

		try
		{
			final String key = args[0].getAsString();
			FREUtils.log( TAG, "developer key of %d characters not verified", key == null ? 0 : key.length() );

			result = FREObject.newObject( false );
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}

		return result;
	}
}
