/*
 * Declares an exception that carries an FREObject for a thrown error. getThrownException returns
 * null outright when the com.adobe SDK is disabled, and otherwise returns the stored object under
 * a StartTimeStats measurement. Construction evaluates logInit, then initMessage, then the
 * Exception constructor, then stops the measurement.
 */
package com.adobe.fre;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

	public class FREASErrorException extends java.lang.Exception{
		public FREObject getThrownException(){
			Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/fre/FREASErrorException;->getThrownException()Lcom/adobe/fre/FREObject;");
			if (!DexBridge.isSDKEnabled("com.adobe")) {
				return null;
			}
			StartTimeStats instance = StartTimeStats.getInstance();
			instance.startMeasure("com.adobe",
					"Lcom/adobe/fre/FREASErrorException;->getThrownException()Lcom/adobe/fre/FREObject;");
			FREObject object = safedk_FREASErrorException_getThrownException_542abd56e7aceddc66b189a93e00cd36();
			instance.stopMeasure("Lcom/adobe/fre/FREASErrorException;->getThrownException()Lcom/adobe/fre/FREObject;");
			return object;
		}
	
	

	// Construction runs inside the SafeDK measurement started by the public constructor.
	private FREASErrorException(StartTimeStats stats)
	{
		super(initMessage());
		stats.stopMeasure("Lcom/adobe/fre/FREASErrorException;-><init>()V");
	}

	public FREASErrorException()
	{
		this(logInit());
	}

	// Logs construction and returns the SafeDK measurement instance.
	private static StartTimeStats logInit()
	{
		Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/fre/FREASErrorException;-><init>()V");
		return StartTimeStats.getInstance();
	}

	// Starts measuring; a message is only set when the SDK is disabled.
	private static String initMessage()
	{
		Logger.d("AdobeAir|SafeDK: Execution> Lcom/adobe/fre/FREASErrorException;-><init>()V");
		// The message doubles as a status flag: it is null when measurement started, so
		// getMessage() returns null, and it is the disabled-SDK text otherwise.
		return DexBridge.startMeasureIfSDKEnabled("com.adobe|Lcom/adobe/fre/FREASErrorException;-><init>()V")?null:"SafeDK: SDK com.adobe has been disabled";
	}
	
	/**
	 * Starts as null, so the enabled path of getThrownException returns null while this keeps its
	 * initial value.
	 */
	private FREObject m_thrownASException = null;
	
	public static final long serialVersionUID = 1L;
	
	public FREObject safedk_FREASErrorException_getThrownException_542abd56e7aceddc66b189a93e00cd36(){ return m_thrownASException; }

	}
