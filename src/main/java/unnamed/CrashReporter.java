/*
 * A singleton that keeps custom key/value pairs and writes them to the log with each recorded
 * exception. The plain messages go to the info log under the same tag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the crash context (custom keys) and writes reports and breadcrumbs to the log.
 */
public final class CrashReporter {
	private static final String TAG = "CrashReporter";
	/**
	 * Created when the class loads; every caller shares this one instance.
	 */
	private static final CrashReporter INSTANCE = new CrashReporter();
	private final Map<String, String> customKeys = new HashMap<>();

	public static CrashReporter getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized with recordException, so the map isn't read while a key is being put.
	 */
	public synchronized void setCustomKey(String key, String value) {
		customKeys.put(key, value);
	}

	public synchronized void recordException(Exception exception) {
		// The map is printed by its toString, for example {table=12}.
		Logger.error(TAG, "non-fatal " + customKeys, exception);
	}

	public void log(String message) {
		Logger.info(TAG, message);
	}

	public void logMessage(String message) {
		Logger.info(TAG, message);
	}
}
