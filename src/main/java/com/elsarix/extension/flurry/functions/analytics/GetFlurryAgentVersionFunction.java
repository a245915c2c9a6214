/*
 * Returns Analytics' agent version string to the runtime as a new FREObject, or null when the
 * context's v flag is false. call checks the flag through isEnabled, fetches Analytics through
 * analytics, asks it for the version and wraps the version with newObject. newObject, analytics
 * and isEnabled each log the access and return a fallback (null or false) when DexBridge reports
 * the com.adobe SDK disabled; otherwise each times the access on the shared StartTimeStats
 * instance. newObject pushes any Throwable out through rethrow, so a checked exception from
 * FREObject.newObject reaches the catch in call.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.Analytics;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GetFlurryAgentVersionFunction implements FREFunction
{
	public static final String TAG = GetFlurryAgentVersionFunction.class.getSimpleName();

	
    // Overridden methods
    ////////////////////////////////////////////////////////////////////////////////////////////////
    
    /*
     * (non-Javadoc)
     * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext,
     * com.adobe.fre.FREObject[])
     */
	@Override
    public FREObject call( FREContext context, FREObject[] args )
    {
		// Stays null unless every step below succeeds. After an exception,
		// FREUtils.handleException runs and null is returned.
		FREObject result = null;
    	try 
		{
    		FlurryContext c = (FlurryContext)context;
	    	if (isEnabled(c))
	    	{
				Analytics analytics = analytics(c);
				String version = analytics.getFlurryAgentVersion();
				// When the SDK check fails inside newObject, result is set to null, the same value
				// the disabled path returns.
				result = newObject(version);
			}
		} 
		catch (Exception e) 
		{
			FREUtils.handleException( context, e );
		}
		return result;
	}


	// SafeDK wrappers: each call is logged and timed, and skipped when the SDK is disabled
	////////////////////////////////////////////////////////////////////////////////////////////////

	public static FREObject newObject( String value )
	{
		try
		{
			Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
			if (!DexBridge.isSDKEnabled("com.adobe"))
			{
				return null;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.adobe",
					"Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
			FREObject object = FREObject.newObject(value);
			instance.stopMeasure("Lcom/adobe/fre/FREObject;->newObject(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
			return object;
		}
		catch (Throwable thrown)
		{
			// Using throw here lets the method compile without a return after the catch, since
			// rethrow never returns normally.
			throw rethrow(thrown);
		}
	}

	public static Analytics analytics( FlurryContext flurryContext )
	{
		Logger.d("AdobeAir|SafeDK: Call> Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
		if (!DexBridge.isSDKEnabled("com.adobe"))
		{
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe",
				"Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
		Analytics analytics = flurryContext.analytics();
		instance.stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;->analytics()Lcom/elsarix/extension/flurry/Analytics;");
		return analytics;
	}

	public static boolean isEnabled( FlurryContext flurryContext )
	{
		Logger.d("AdobeAir|SafeDK: Field> Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
		if (!DexBridge.isSDKEnabled("com.adobe"))
		{
			return false;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
		boolean v = flurryContext.v;
		instance.stopMeasure("Lcom/elsarix/extension/flurry/FlurryContext;->v:Z");
		return v;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
	{
		// The erased cast does nothing at run time, so the caught Throwable is thrown as is,
		// whether checked or not.
		throw (T) thrown;
	}

}
