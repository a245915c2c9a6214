/*
 * Ends the analytics session when the runtime calls this function. call casts the context to
 * FlurryContext and reads its v flag through isEnabled; only when that is true does it fetch the
 * Analytics object through analytics and call endSession. Both helpers log the access and return a
 * fallback (false or null) when DexBridge reports the com.adobe SDK disabled. Otherwise they time
 * the access between startMeasure and stopMeasure on the shared StartTimeStats instance. call
 * itself hands nothing back but null.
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

public class EndSessionFunction implements FREFunction
{
	public static final String TAG = EndSessionFunction.class.getSimpleName();

	
	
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
			// A context of any other type throws ClassCastException here. The catch below hands it
			// to FREUtils.handleException, and call still returns null.
			FlurryContext c = (FlurryContext)context;
	    	if (isEnabled(c))
	    	{
				// isEnabled has just passed the same SDK check, so analytics is reached only on
				// the path where it does the real lookup instead of returning its null fallback.
				Analytics analytics = analytics(c);
				analytics.endSession();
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

}
