package com.adobe.fre;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

	/**
	 * Checked exception with no state of its own; its message is null when com.adobe is enabled
	 * and a fixed disabled notice otherwise.
	 */
	public class FRETypeMismatchException extends java.lang.Exception
	{
	

	// Construction runs inside the SafeDK measurement started by the public constructor.
	private FRETypeMismatchException(StartTimeStats stats)
	{
		// The measurement begun in initMessage() ends here, once Exception's constructor has
		// returned.
		super(initMessage());
		stats.stopMeasure("Lcom/adobe/fre/FRETypeMismatchException;-><init>()V");
	}

	public FRETypeMismatchException()
	{
		this(logInit());
	}

	// Logs construction and returns the SafeDK measurement instance.
	private static StartTimeStats logInit()
	{
		Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/fre/FRETypeMismatchException;-><init>()V");
		return StartTimeStats.getInstance();
	}

	// Starts measuring; a message is only set when the SDK is disabled.
	private static String initMessage()
	{
		Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/fre/FRETypeMismatchException;-><init>()V");
		return DexBridge.startMeasureIfSDKEnabled("com.adobe|Lcom/adobe/fre/FRETypeMismatchException;-><init>()V")?null:"SafeDK: SDK com.adobe has been disabled";
	}

	public static final long serialVersionUID = 1L;
	
	}
