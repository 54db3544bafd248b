/*
 * Thin wrappers over android.util.Log.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: every call goes to android.util.Log under the given tag.
 */
public final class Logger {

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void verbose(String tag, String message) {
		Log.v(tag, message);
	}

	/**
	 * Same as debug.
	 */
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Same as verbose.
	 */
	public static void trace(String tag, String message) {
		Log.v(tag, message);
	}

	public static void warn(String tag, String message) {
		Log.w(tag, message);
	}

	/**
	 * Logs the throwable's stack trace along with the message.
	 */
	public static void warn(String tag, String message, Throwable throwable) {
		Log.w(tag, message, throwable);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}

	/**
	 * CrashReporter.recordException reports through this overload.
	 */
	public static void error(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}
}
