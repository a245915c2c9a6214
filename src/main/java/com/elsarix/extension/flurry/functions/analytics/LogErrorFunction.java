/*
 * Logs an error through Analytics.logError, with a name and a description taken from the first two
 * runtime arguments. call checks the context's v flag via isEnabled, reads both strings via
 * getAsString, fetches Analytics via analytics and passes the two strings on. getAsString,
 * analytics and isEnabled each log their access and return a fallback when DexBridge reports the
 * com.adobe SDK disabled; otherwise each times the access on the shared StartTimeStats instance.
 * Any Exception, such as a missing argument or a context that is not a FlurryContext, goes to
 * FREUtils.handleException, and call returns null either way.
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

public class LogErrorFunction implements FREFunction
{
	public static final String TAG = LogErrorFunction.class.getSimpleName();

	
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
				// Both strings are read before analytics is fetched, so a failure reading either
				// one skips logError entirely.
				String name = getAsString(args[0]);
				String description = getAsString(args[1]);
				
				// isEnabled has just passed the same SDK check, so this is the path on which
				// analytics does the real lookup.
				Analytics analytics = analytics(c);
				analytics.logError(name, description);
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
				return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.adobe", "Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
			// This read is the only work between startMeasure and stopMeasure, so the measured
			// time covers just the FREObject access.
			String asString = object.getAsString();
			instance.stopMeasure("Lcom/adobe/fre/FREObject;->getAsString()Ljava/lang/String;");
			return asString;
		}
		catch (Throwable thrown)
		{
			// rethrow throws the original Throwable itself. The throw keyword only tells the
			// compiler that this branch ends here.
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
		// The cast is erased, so the object is thrown unchanged and the RuntimeException return
		// type is never produced.
		throw (T) thrown;
	}

}
