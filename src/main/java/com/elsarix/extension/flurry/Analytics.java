/*
 * Wraps the Flurry analytics agent behind instance methods that take plain values (strings, maps,
 * numbers, booleans) and pass each one to a single static FlurryAgent call, logging the call
 * through FREUtils first. Each call goes through a matching static safedk_ helper. The helper
 * writes a Logger line and checks DexBridge.isSDKEnabled("com.flurry"); only when that is true
 * does it time the real call with StartTimeStats and make it. When the check fails, void helpers
 * do nothing and value helpers return null, 0 or a DexBridge-generated empty object. initialise,
 * startSession and endSession all use the one stored Context, and initialise registers this
 * instance as the agent's listener.
 */
package com.elsarix.extension.flurry;

import android.content.Context;

import com.elsarix.extension.flurry.util.FREUtils;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryEventRecordStatus;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

/**
 * Acts as the FlurryAgentListener handed to the builder in initialise, so the agent's session
 * callbacks arrive on this same object.
 */
public class Analytics
	implements FlurryAgentListener
{
	/**
	 * Resolves to the simple class name, so every FREUtils log line from this class carries the
	 * same tag.
	 */
	public static final String TAG = Analytics.class.getSimpleName();
	
	/**
	 * Set only by the constructor, then passed unchanged to the builder's build step and to the
	 * session start and end calls, so all three see the same Context.
	 */
	private Context _context = null;
	
	
	/**
	 * Stores the context reference only; nothing is sent to the agent until initialise runs.
	 */
	public Analytics( Context context )
	{
		_context = context;
	}
	
	
	/**
	 * Builds the agent in one nested expression, read from the inside out: a new Builder, then
	 * logging turned on, then this object as listener, then build with the stored context and
	 * apiKey. If the SDK check fails, the first helper returns null. Each later helper tests the
	 * same flag before it touches the builder, so the null is passed along but not dereferenced
	 * while the flag stays the same.
	 */
	public void initialise( String apiKey )
	{
		FREUtils.log( TAG, "initialise( %s )", apiKey );
		
		// Build the agent with logging enabled and this instance as the listener
		safedk_FlurryAgent$Builder_build_87cfa44db5f084894c09354a2f9efc62(safedk_FlurryAgent$Builder_withListener_0d06b007b0036857067a1988a231e0e4(safedk_FlurryAgent$Builder_withLogEnabled_14cdced74c1202685c225701d06cc7ef(safedk_FlurryAgent$Builder_init_eb93c961accc25fc635c83f2900e3868(),true),this),_context, apiKey);
	}
	
		
	
	//
	//	C A L L B A C K S   (FlurryAgentListener)
	//
	
	@Override
	public void onSessionStarted() 
	{
		// Reached through the listener registered in initialise; it only writes a log line and
		// changes no state.
		FREUtils.log( TAG, "onSessionStarted()" );
	}
	
	
	public void setAppVersion( String version )
	{
		FREUtils.log( TAG, "setAppVersion( %s )", version );
		// Sends the string as the agent's version name; when the SDK check is off, the call is
		// skipped without notice.
		safedk_FlurryAgent_setVersionName_f2eaf517ddfeac08590d2f8ca42b82f7(version);
	}
	
	
	/**
	 * Returns the release version string and also logs the numeric agent version along the way.
	 */
	public String getFlurryAgentVersion()
	{
		FREUtils.log( TAG, "getFlurryAgentVersion()" );
		
		// When the SDK check is off, the helpers return 0 and DexBridge's generated empty string,
		// so these log lines still print, showing those fallback values.
		FREUtils.log( TAG, "getFlurryAgentVersion(): getAgentVersion() = %d", safedk_FlurryAgent_getAgentVersion_ce7406053d5227177853b77605d982f2() );
		FREUtils.log( TAG, "getFlurryAgentVersion(): getReleaseVersion() = %s", safedk_FlurryAgent_getReleaseVersion_ababe5d5898843eda6cfcda4610b3a32() );
		
		// Calls the release-version helper a second time instead of reusing the value logged
		// above, so it passes through the SDK check and timing again.
		return safedk_FlurryAgent_getReleaseVersion_ababe5d5898843eda6cfcda4610b3a32();
	}
	
	
	
	public void setLogEnabled( boolean enabled )
	{
		FREUtils.log( TAG, "setLogEnabled( %b )", enabled );
		// Sets agent logging directly, apart from the withLogEnabled(true) step used while
		// building in initialise.
		safedk_FlurryAgent_setLogEnabled_26adc8f87f1e15fe6158f78261763155( enabled );
	}

	

	//
	//	S E S S I O N S  &  E V E N T S
	//
	
	public void setSessionContinueSeconds( int seconds )
	{
		FREUtils.log( TAG, "setSessionContinueSeconds( %d )", seconds );
		// Converts seconds to the milliseconds the agent expects. The product is computed as an
		// int before it is widened to long, so 30 gives 30000, but any input above 2,147,483 wraps
		// around.
		safedk_FlurryAgent_setContinueSessionMillis_dc883a7bccafa55c54be1185eaea2d8d( seconds * 1000 );
	}
	
	
	public void setCrashReportingEnabled( boolean enabled )
	{
		FREUtils.log( TAG, "setCrashReportingEnabled( %b )", enabled );
		// The flag goes to the agent's uncaught-exception capture exactly as given.
		safedk_FlurryAgent_setCaptureUncaughtExceptions_a64fd7624baeb8bc683bddb04ce19c4a( enabled );
	}
	
	
	// Only logs the call; no setting is applied to the agent
	public void setSecureTransportEnabled( boolean enabled )
	{
		FREUtils.log( TAG, "setSecureTransportEnabled( %b )", enabled );
	}
	
	
	
	public void startSession()
	{
		FREUtils.log( TAG, "startSession()" );
		// Passes the Context given to the constructor; endSession uses the same one for the
		// matching end call.
		safedk_FlurryAgent_onStartSession_fcbb365b9c598d504a52f9eb75304570( _context );
	}
	
	
	public void endSession()
	{
		FREUtils.log( TAG, "endSession()" );
		// Pairs with startSession through the shared stored Context.
		safedk_FlurryAgent_onEndSession_10e255fd680c6f93e3e7ae1f19fead13( _context );
	}
	
	
	
	public void logEvent( String eventID, Map<String,String> eventParams, boolean timed )
	{
		FREUtils.log( TAG, "logEvent( %s, ..., %b )", eventID, timed );
		// The FlurryEventRecordStatus returned by the helper is dropped, so callers cannot tell
		// whether the event was recorded.
		safedk_FlurryAgent_logEvent_4923b1f605531836a340a94ff353fc01( eventID, eventParams, timed );
	}
	
	
	public void endTimedEvent( String eventID, Map<String,String> eventParams )
	{ 
		FREUtils.log( TAG, "endTimedEvent( %s, ... )", eventID );
		// Sends the event ID with its own parameter map, which need not match the map given to
		// logEvent.
		safedk_FlurryAgent_endTimedEvent_5c37103b81cecb60b21ef29116ba3838( eventID, eventParams );
	}
	
	
	public void logError( String errorID, String message )
	{
		FREUtils.log( TAG, "logError( %s, %s )", errorID, message );
		// Passes null as the Throwable, so only the ID and message string reach the agent.
		safedk_FlurryAgent_onError_f863c1c3c970c977c878cf5fc00872ba( errorID, message, null );
	}
	
	
	
	//
	//	U S E R   D E T A I L S
	//
	
	public void setLocation( double latitude, double longitude, double horizontalAccuracy, double verticalAccuracy )
	{
		FREUtils.log( TAG, "setLocation( %f, %f )", latitude, longitude );
		// Latitude and longitude are narrowed from double to float before sending, which keeps
		// about seven significant digits; the log line above still shows the original doubles.
		safedk_FlurryAgent_setLocation_eaf0663eab9d68ebb7971631209f3c04( (float) latitude, (float) longitude );
	}
	
	public void setAge( int age )
	{
		FREUtils.log( TAG, "setAge( %d )", age );
		// Age goes to the agent as given, with no range check here.
		safedk_FlurryAgent_setAge_73ed309792c0b9c7152ea25331c635a4( age );
	}
	
	
	public void setUserID( String userID )
	{
		FREUtils.log( TAG, "setUserID( %s )", userID );
		// Sends the ID unchanged, including null.
		safedk_FlurryAgent_setUserId_6b0575261366cf30954303714ec5f971( userID );
	}
	
	
	public void setGender( String gender )
	{
		FREUtils.log( TAG, "setGender( %s )", gender );
		// Only the exact lowercase strings "m" and "f" have an effect. "M", "male" or an empty
		// string make no agent call, and a null gender throws NullPointerException from equals.
		if (gender.equals("m"))
		{
			// "m" is sent as byte 1.
			safedk_FlurryAgent_setGender_fadf976c5093aac9ce280f3ccf8b54eb((byte) (1));
		}
		else if (gender.equals("f"))
		{
			// "f" is sent as byte 0.
			safedk_FlurryAgent_setGender_fadf976c5093aac9ce280f3ccf8b54eb((byte) (0));
		}
	}

	
	
	/**
	 * Final step of the builder chain. When the SDK check passes, it builds the agent from the
	 * builder, context and key; otherwise it does nothing, even if builder is null.
	 */
	public static void safedk_FlurryAgent$Builder_build_87cfa44db5f084894c09354a2f9efc62(FlurryAgent.Builder builder, Context context, String apiKey) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent$Builder;->build(Landroid/content/Context;Ljava/lang/String;)V");
        // Every helper repeats this check on the "com.flurry" key, so a disabled key turns every
        // agent call in this class into a no-op or a fallback value.
        if (DexBridge.isSDKEnabled("com.flurry")) {
            // The start and stop measurements bracket only the real call; if build throws,
            // stopMeasure is not reached.
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent$Builder;->build(Landroid/content/Context;Ljava/lang/String;)V");
                builder.build(context, apiKey);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent$Builder;->build(Landroid/content/Context;Ljava/lang/String;)V");
        }
    }

/**
 * Creates the Builder that begins the chain in initialise, or returns null when the SDK check
 * fails.
 */
public static FlurryAgent.Builder safedk_FlurryAgent$Builder_init_eb93c961accc25fc635c83f2900e3868() {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.flurry")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent$Builder;-><init>()V");
        FlurryAgent.Builder builder = new FlurryAgent.Builder();
        StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent$Builder;-><init>()V");
        return builder;
    }

/**
 * Registers the listener on the builder and returns the builder the library gives back, which the
 * chain then hands to build.
 */
public static FlurryAgent.Builder safedk_FlurryAgent$Builder_withListener_0d06b007b0036857067a1988a231e0e4(FlurryAgent.Builder builder, FlurryAgentListener listener) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent$Builder;->withListener(Lcom/flurry/android/FlurryAgentListener;)Lcom/flurry/android/FlurryAgent$Builder;");
        if (!DexBridge.isSDKEnabled("com.flurry")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent$Builder;->withListener(Lcom/flurry/android/FlurryAgentListener;)Lcom/flurry/android/FlurryAgent$Builder;");
        FlurryAgent.Builder withListener = builder.withListener(listener);
        StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent$Builder;->withListener(Lcom/flurry/android/FlurryAgentListener;)Lcom/flurry/android/FlurryAgent$Builder;");
        return withListener;
    }

/**
 * Sets the builder's logging flag; initialise always passes true.
 */
public static FlurryAgent.Builder safedk_FlurryAgent$Builder_withLogEnabled_14cdced74c1202685c225701d06cc7ef(FlurryAgent.Builder builder, boolean enabled) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent$Builder;->withLogEnabled(Z)Lcom/flurry/android/FlurryAgent$Builder;");
        if (!DexBridge.isSDKEnabled("com.flurry")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent$Builder;->withLogEnabled(Z)Lcom/flurry/android/FlurryAgent$Builder;");
        FlurryAgent.Builder withLogEnabled = builder.withLogEnabled(enabled);
        StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent$Builder;->withLogEnabled(Z)Lcom/flurry/android/FlurryAgent$Builder;");
        return withLogEnabled;
    }

/**
 * Takes a raw Map, so the String-to-String typing from endTimedEvent is not kept in this
 * signature.
 */
public static void safedk_FlurryAgent_endTimedEvent_5c37103b81cecb60b21ef29116ba3838(String eventID, Map eventParams) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->endTimedEvent(Ljava/lang/String;Ljava/util/Map;)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->endTimedEvent(Ljava/lang/String;Ljava/util/Map;)V");
                FlurryAgent.endTimedEvent(eventID, eventParams);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->endTimedEvent(Ljava/lang/String;Ljava/util/Map;)V");
        }
    }

/**
 * Returns 0 as the fallback when the SDK check fails, and getFlurryAgentVersion then logs that 0.
 */
public static int safedk_FlurryAgent_getAgentVersion_ce7406053d5227177853b77605d982f2() {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->getAgentVersion()I");
        if (!DexBridge.isSDKEnabled("com.flurry")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->getAgentVersion()I");
        int agentVersion = FlurryAgent.getAgentVersion();
        StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->getAgentVersion()I");
        return agentVersion;
    }

public static String safedk_FlurryAgent_getReleaseVersion_ababe5d5898843eda6cfcda4610b3a32() {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->getReleaseVersion()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.flurry")) {
            // The fallback string comes from DexBridge.generateEmptyObject with the String type
            // descriptor, not from the agent.
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->getReleaseVersion()Ljava/lang/String;");
        String releaseVersion = FlurryAgent.getReleaseVersion();
        StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->getReleaseVersion()Ljava/lang/String;");
        return releaseVersion;
    }

/**
 * Returns the agent's record status, or a DexBridge-generated empty FlurryEventRecordStatus when
 * the check fails.
 */
public static FlurryEventRecordStatus safedk_FlurryAgent_logEvent_4923b1f605531836a340a94ff353fc01(String eventID, Map eventParams, boolean timed) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->logEvent(Ljava/lang/String;Ljava/util/Map;Z)Lcom/flurry/android/FlurryEventRecordStatus;");
        if (!DexBridge.isSDKEnabled("com.flurry")) {
            return (FlurryEventRecordStatus) DexBridge.generateEmptyObject("Lcom/flurry/android/FlurryEventRecordStatus;");
        }
        StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->logEvent(Ljava/lang/String;Ljava/util/Map;Z)Lcom/flurry/android/FlurryEventRecordStatus;");
        FlurryEventRecordStatus logEvent = FlurryAgent.logEvent(eventID, eventParams, timed);
        StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->logEvent(Ljava/lang/String;Ljava/util/Map;Z)Lcom/flurry/android/FlurryEventRecordStatus;");
        return logEvent;
    }

/**
 * Ends the agent session for the given context, but only when the SDK check passes.
 */
public static void safedk_FlurryAgent_onEndSession_10e255fd680c6f93e3e7ae1f19fead13(Context context) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->onEndSession(Landroid/content/Context;)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->onEndSession(Landroid/content/Context;)V");
                FlurryAgent.onEndSession(context);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->onEndSession(Landroid/content/Context;)V");
        }
    }

/**
 * Passes error ID, message and throwable to the agent; logError always supplies null for the
 * throwable.
 */
public static void safedk_FlurryAgent_onError_f863c1c3c970c977c878cf5fc00872ba(String errorID, String message, Throwable throwable) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->onError(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->onError(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)V");
                FlurryAgent.onError(errorID, message, throwable);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->onError(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Throwable;)V");
        }
    }

/**
 * Starts the agent session for the given context; the onEndSession helper is its counterpart.
 */
public static void safedk_FlurryAgent_onStartSession_fcbb365b9c598d504a52f9eb75304570(Context context) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->onStartSession(Landroid/content/Context;)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->onStartSession(Landroid/content/Context;)V");
                FlurryAgent.onStartSession(context);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->onStartSession(Landroid/content/Context;)V");
        }
    }

/**
 * Sends the age as an int, unchanged from setAge.
 */
public static void safedk_FlurryAgent_setAge_73ed309792c0b9c7152ea25331c635a4(int age) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setAge(I)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setAge(I)V");
                FlurryAgent.setAge(age);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setAge(I)V");
        }
    }

/**
 * Sets uncaught-exception capture in the agent from the flag given by setCrashReportingEnabled.
 */
public static void safedk_FlurryAgent_setCaptureUncaughtExceptions_a64fd7624baeb8bc683bddb04ce19c4a(boolean enabled) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setCaptureUncaughtExceptions(Z)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setCaptureUncaughtExceptions(Z)V");
                FlurryAgent.setCaptureUncaughtExceptions(enabled);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setCaptureUncaughtExceptions(Z)V");
        }
    }

/**
 * Takes a long, but the value from setSessionContinueSeconds is widened only after the
 * multiplication by 1000 has already run in int.
 */
public static void safedk_FlurryAgent_setContinueSessionMillis_dc883a7bccafa55c54be1185eaea2d8d(long millis) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setContinueSessionMillis(J)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setContinueSessionMillis(J)V");
                FlurryAgent.setContinueSessionMillis(millis);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setContinueSessionMillis(J)V");
        }
    }

/**
 * Receives only 1 or 0, since setGender calls it for "m" and "f" alone.
 */
public static void safedk_FlurryAgent_setGender_fadf976c5093aac9ce280f3ccf8b54eb(byte gender) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setGender(B)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setGender(B)V");
                FlurryAgent.setGender(gender);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setGender(B)V");
        }
    }

/**
 * Takes floats, matching the narrowing done in setLocation.
 */
public static void safedk_FlurryAgent_setLocation_eaf0663eab9d68ebb7971631209f3c04(float latitude, float longitude) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setLocation(FF)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setLocation(FF)V");
                FlurryAgent.setLocation(latitude, longitude);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setLocation(FF)V");
        }
    }

/**
 * Used by setLogEnabled after build, separate from the builder's own logging flag.
 */
public static void safedk_FlurryAgent_setLogEnabled_26adc8f87f1e15fe6158f78261763155(boolean enabled) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setLogEnabled(Z)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setLogEnabled(Z)V");
                FlurryAgent.setLogEnabled(enabled);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setLogEnabled(Z)V");
        }
    }

/**
 * Sends the user ID from setUserID to the agent.
 */
public static void safedk_FlurryAgent_setUserId_6b0575261366cf30954303714ec5f971(String userID) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setUserId(Ljava/lang/String;)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setUserId(Ljava/lang/String;)V");
                FlurryAgent.setUserId(userID);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setUserId(Ljava/lang/String;)V");
        }
    }

/**
 * Sends the version name from setAppVersion, using the same check, time and call steps as every
 * other helper.
 */
public static void safedk_FlurryAgent_setVersionName_f2eaf517ddfeac08590d2f8ca42b82f7(String version) {
        Logger.d("FlurryAnalytics|SafeDK: Call> Lcom/flurry/android/FlurryAgent;->setVersionName(Ljava/lang/String;)V");
        if (DexBridge.isSDKEnabled("com.flurry")) {
            StartTimeStats.getInstance().startMeasure("com.flurry", "Lcom/flurry/android/FlurryAgent;->setVersionName(Ljava/lang/String;)V");
                FlurryAgent.setVersionName(version);
                StartTimeStats.getInstance().stopMeasure("Lcom/flurry/android/FlurryAgent;->setVersionName(Ljava/lang/String;)V");
        }
    }
}
