/*
 * Ends a timed analytics event, sending a map of string parameters built from the three runtime
 * arguments. call checks the context's v flag through isEnabled, reads every argument through the
 * logged and timed wrappers getAsString and getProperty, and passes the event id and the map to
 * Analytics.endTimedEvent. Each wrapper returns a fallback when DexBridge reports the com.adobe
 * SDK disabled. The FREObject wrappers push any Throwable back out through rethrow, so exceptions
 * from the FREObject calls, checked ones included, reach the catch in call.
 */
package com.elsarix.extension.flurry.functions.analytics;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.flurry.Analytics;
import com.elsarix.extension.flurry.FlurryContext;
import com.elsarix.extension.flurry.util.FREUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Parameter listing
 * <table border="1" cellspacing="0" cellpadding="3">
 * <tr><td><strong>id</strong></td><td><em>String</em></td><td>The event id</td></tr>
 * <tr><td><strong>parameterNames</strong></td><td><em>Vector.&lt;String&gt;</em></td><td>A vector of parameter names</td></tr>
 * <tr><td><strong>parameters</strong></td><td><em>Object&lt;String&gt;</em></td><td>An object map of parameter strings with keys for the parameter names and values the parameter values.</td></tr>
 * </table>
 * </p>
 */
public class EndTimedEventFunction implements FREFunction
{
	public static final String TAG = EndTimedEventFunction.class.getSimpleName();

	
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
				// A missing argument throws ArrayIndexOutOfBoundsException, and a second argument
				// that is not an array throws ClassCastException. Both end in the catch below, so
				// endTimedEvent is not called.
				String event = getAsString(args[0]);
				String[] parameterNames = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[1]);

				Map<String, String> values = new HashMap<String, String>();
				for (int i = 0; i < parameterNames.length; i++)
				{
					String name = parameterNames[i];
					String value = getAsString(getProperty(args[2], name));
					// Only values that are not equal to "" go into the map. With names
					// ["level","score"] and parameters {level:"3", score:""} the map becomes
					// {level=3}. A name listed twice just writes the same key again.
					if (!"".equals(value))
						values.put(parameterNames[i], value);
				}

				// Reached only after isEnabled passed the same SDK check, so analytics does the
				// real lookup on this path.
				Analytics analytics = analytics(c);
				analytics.endTimedEvent(event, values);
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
				// With the SDK disabled the FREObject is not read at all, and the String comes
				// from DexBridge.generateEmptyObject.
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
			// The throw keyword lets the compiler see that this branch ends here. rethrow itself
			// throws the original Throwable, so its return value is never used.
			throw rethrow(thrown);
		}
	}

	public static FREObject getProperty( FREObject object, String name )
	{
		try
		{
			Logger.d("AdobeAir|SafeDK: Call> Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
			if (!DexBridge.isSDKEnabled("com.adobe"))
			{
				// The name is not looked up on this path, and call passes this null straight into
				// getAsString.
				return null;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.adobe",
					"Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
			FREObject property = object.getProperty(name);
			instance.stopMeasure("Lcom/adobe/fre/FREObject;->getProperty(Ljava/lang/String;)Lcom/adobe/fre/FREObject;");
			return property;
		}
		catch (Throwable thrown)
		{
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
		// The unchecked cast to T is erased, so nothing is converted and the original Throwable
		// leaves unchanged. T is inferred as an unchecked type at each call site, so callers need
		// no throws clause.
		throw (T) thrown;
	}

}
