/*
 * Central logging facade. Local Logcat output is gated by the logging flag from
 * SystemPropertyReader, except info, which always logs. warn, error and errorWithThrowable also
 * report to CrashReporter whatever that flag says. The debug variants only write locally.
 */
package com.lanvonex.core.util;

import android.util.Log;

import com.lanvonex.core.service.retrofit.ZapiException;

/**
 * Utility class for central logging, especially error logging.
 */
public class Logger {


	/**
	 * Creates an Exception at the caller's site, then drops its top two frames, this method and
	 * reportMessage, so the reported trace starts in warn or error. For example, a 6-frame trace
	 * becomes 4 frames.
	 */
	private static Exception newTrimmedException(String msg) {
		Exception exception = new Exception(msg);
		StackTraceElement[] originalStackTrace = exception.getStackTrace();
		StackTraceElement[] trimmedStackTrace = new StackTraceElement[originalStackTrace.length - 2];
		System.arraycopy(originalStackTrace, 2, trimmedStackTrace, 0, originalStackTrace.length - 2);
		exception.setStackTrace(trimmedStackTrace);
		return exception;
	}

	private static void reportMessage(String msg) {
		Exception exception = newTrimmedException(msg);
		CrashReporter.INSTANCE.logException(exception);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (isLoggingEnabled()) {
			Log.w(tag, msg);
		}

		// Reported even when local logging is turned off.
		reportMessage(msg);
	}

	public static void debug(String tag, String msg) {
		if (isLoggingEnabled()) {
			Log.d(tag, msg);
		}
	}

	public static void debugWithThrowable(String tag, String msg, Throwable t) {
		if (isLoggingEnabled()) {
			Log.d(tag, msg, t);
		}
	}

	public static void error(String tag, String msg) {
		if (isLoggingEnabled()) {
			Log.e(tag, msg);
		}
		// As in warn, the message is sent to the crash reporter regardless of the logging flag.
		reportMessage(msg);
	}

	private static boolean isLoggingEnabled() {
		return SystemPropertyReader.INSTANCE.isLoggingEnabled();
	}

	public static void errorWithThrowable(String tag, String msg, Throwable t) {
		if (isLoggingEnabled()) {
			Log.e(tag, msg, t);
		}
		// Passes the original throwable, so its own stack trace is kept rather than a trimmed
		// synthetic one.
		reportThrowable(msg, t);
	}

	private static void reportThrowable(String msg, Throwable t) {
		CrashReporter.INSTANCE.logError(msg, t);
	}

	public static void debugZapiError(String tag, ZapiException e) {
		// A null exception is skipped, and nothing is sent to CrashReporter from this method.
		if (isLoggingEnabled() && e != null) {
			Log.d(tag, "ZapiError: " + e.toString());
		}
	}
}
