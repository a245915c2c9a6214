/* Stand-in for the Fyber SDK's LoggerListener: told each line FyberLogger logs. */
package com.fyber.utils;

public interface LoggerListener {
	void log(FyberLogger.Level level, String tag, String message, Exception exception);
}
