/*
 * Supplies the AIR runtime with its extension context and holds static state shared with the rest
 * of the native side. createContext builds the context through a helper that checks
 * DexBridge.isSDKEnabled("com.adobe") and times the constructor with StartTimeStats. It stores the
 * result in the static context field, which dispose clears. NotificationReceiver reads
 * IsInBackground.
 */
package com.seltevel.ane.AirSelteVel;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AirSelteVelExtension implements FREExtension {

	public static FREContext context;
	private static String ext_name = "[AirSelteVel]";
	/**
	 * Starts true, so NotificationReceiver creates notifications until the app reports otherwise.
	 */
	public static boolean IsInBackground = true;

	public FREContext createContext(String ext_id) {
		// Assigns and returns in one step, so the static field and the runtime get the same
		// object, which is null when the SDK check fails.
		return context = safedk_AirTutoToonsExtensionContext_init_bc1bc959071fb83718c480e2a5e83fa0();
	}

	public void dispose() {
		context = null;
	}

	public void initialize() {
		Log.d(ext_name, "Extension.initilizer");
	}

	// SafeDK-instrumented constructor call; yields null when the SDK is disabled
	public static AirSelteVelExtensionContext safedk_AirTutoToonsExtensionContext_init_bc1bc959071fb83718c480e2a5e83fa0() {
		Logger.d("AdobeAir|SafeDK: Call> Lcom/seltevel/ane/AirSelteVel/AirSelteVelExtensionContext;-><init>()V");
		if (!DexBridge.isSDKEnabled("com.adobe")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.adobe", "Lcom/seltevel/ane/AirSelteVel/AirSelteVelExtensionContext;-><init>()V");
		AirSelteVelExtensionContext context = new AirSelteVelExtensionContext();
		// The constructor sits between startMeasure and stopMeasure so that only its run time is
		// recorded under this key.
		instance.stopMeasure("Lcom/seltevel/ane/AirSelteVel/AirSelteVelExtensionContext;-><init>()V");
		return context;
	}

}
