/*
 * Starts analytics with the API key passed as the first runtime argument. call checks the
 * context's v flag through isEnabled. Only when it is true does call read the key through
 * getAsString, fetch Analytics through analytics and call initialise with the key. Each of these
 * three wrappers logs its access and returns a fallback when DexBridge reports the com.adobe SDK
 * disabled; otherwise it times the access between startMeasure and stopMeasure on the shared
 * StartTimeStats instance. call returns null on success and after any Exception, which goes to
 * FREUtils.handleException.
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

public class InitialiseFunction implements FREFunction
{
	public static final String TAG = InitialiseFunction.class.getSimpleName();

	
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
		FREObject result = null;

    	try 
		{
    		FlurryContext c = (FlurryContext)context;
			if (isEnabled(c))
	    	{
				// The key is read before analytics is fetched, so a missing or unreadable first
				// argument stops the call before initialise.
				String apiKey = getAsString(args[0]);
				Analytics analytics = analytics(c);
				analytics.initialise(apiKey);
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

	public static String getAsString( FREObject object )
	{
		try
		{
			Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
			if (!DexBridge.isSDKEnabled("com.adobe"))
			{
				// The argument object is not read on this path, and the String comes from
				// DexBridge.generateEmptyObject.
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
			String asString = object.getAsString();
			instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
			return asString;
		}
		catch (Throwable thrown)
		{
			// Checked exceptions from FREObject.getAsString leave through rethrow unchanged and
			// are caught as Exception in call.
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
		// No conversion happens at run time because T is erased. The throws T clause only lets
		// callers skip declaring the checked type.
		throw (T) thrown;
	}

}
