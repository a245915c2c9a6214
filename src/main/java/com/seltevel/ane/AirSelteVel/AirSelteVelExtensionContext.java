/*
 * Exposes the extension's native calls to the AIR runtime as a table from name to FREFunction
 * handler. The static initializer sets the log tag only when DexBridge.isSDKEnabled("com.adobe")
 * passes, and times that step with StartTimeStats. Otherwise ext_name stays null, and the Log
 * calls below pass it as their tag. The runtime calls getFunctions to learn the handlers and
 * dispose when it releases the context. Both of these only log here.
 */
package com.seltevel.ane.AirSelteVel;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.seltevel.ane.AirSelteVel.functions.GetAllTutoAppsFunction;
import com.seltevel.ane.AirSelteVel.functions.GetInstallReferrer;
import com.seltevel.ane.AirSelteVel.functions.IsInstalledFunction;
import com.seltevel.ane.AirSelteVel.functions.IsSupportedFunction;
import com.seltevel.ane.AirSelteVel.functions.RequestIDFAFunction;
import com.seltevel.ane.AirSelteVel.functions.SetAppIsInBackgroundFunction;
import com.seltevel.ane.AirSelteVel.functions.ShareImageFunction;
import com.seltevel.ane.AirSelteVel.functions.SheduleNotificationFunction;

import java.util.HashMap;
import java.util.Map;

public class AirSelteVelExtensionContext extends FREContext {

	private static String ext_name;

	// SafeDK-instrumented static initialization; runs only when the SDK is enabled
	static {
		Logger.d("AdobeAir|SafeDK: Execution> Lcom/seltevel/ane/AirSelteVel/AirSelteVelExtensionContext;-><clinit>()V");
		if (DexBridge.isSDKEnabled("com.adobe")) {
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.adobe",
					"Lcom/seltevel/ane/AirSelteVel/AirSelteVelExtensionContext;-><clinit>()V");
			// Placed between startMeasure and stopMeasure so the measured span covers just the tag
			// assignment.
			safedk_AirTutoToonsExtensionContext_clinit_0897ef0ce0a52586bf39dc0a53ae300a();
			instance.stopMeasure("Lcom/seltevel/ane/AirSelteVel/AirSelteVelExtensionContext;-><clinit>()V");
		}
	}

	static void safedk_AirTutoToonsExtensionContext_clinit_0897ef0ce0a52586bf39dc0a53ae300a() {
		ext_name = "[AirSelteVel]";
	}

	@Override
	public void dispose() {

		Log.i(ext_name, "Dispose context");
	}


	@Override
	public Map<String, FREFunction> getFunctions() {

		Log.w(ext_name, "Creating function Map");

		// Each call builds a fresh map with fresh handler objects, so no handler state is shared
		// between maps. Keys are the names the ActionScript side uses to call a handler, spelled
		// exactly as written. Putting an existing key again would replace the earlier handler.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("IsSupported", new IsSupportedFunction());
		functionMap.put("RequestIDFA", new RequestIDFAFunction());
		functionMap.put("IsInstalled", new IsInstalledFunction());
		functionMap.put("GetAllTutoApps", new GetAllTutoAppsFunction());
		functionMap.put("ShareImage", new ShareImageFunction());
		// The key "IsInBackground" maps to the setter that updates
		// AirSelteVelExtension.IsInBackground.
		functionMap.put("IsInBackground", new SetAppIsInBackgroundFunction());
		functionMap.put("SheduleNotification", new SheduleNotificationFunction());
		functionMap.put("GetInstallReferrer", new GetInstallReferrer());

		return functionMap;
	}
}
