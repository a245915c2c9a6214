/*
 * Holds one shared set of four strings: tag, level, message and exception. Each setter replaces
 * its field on its own, so the four values come from the same entry only if all four are set
 * together.
 */
package com.fyber.ane.objects;

/*
 * This class holds the last line logged by the Fyber SDK
 */
public class FYBNativeLogObject {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static FYBNativeLogObject Instance = new FYBNativeLogObject();

	private String logTag;
	private String logLevel;
	private String logMessage;
	private String logException;

	private FYBNativeLogObject() {

	}

	public static FYBNativeLogObject getInstance() {
		return Instance;
	}

	public String getLogTag() {
		return logTag;
	}

	public void setLogTag(String logTag) {
		this.logTag = logTag;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogMessage() {
		return logMessage;
	}

	public void setLogMessage(String logMessage) {
		this.logMessage = logMessage;
	}

	public String getLogException() {
		return logException;
	}

	public void setLogException(String logException) {
		this.logException = logException;
	}

}
