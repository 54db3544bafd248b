package unnamed;

import com.brisaro.common.CommonApplication;

/**
 * Tears the app down before a restart: the background work stops.
 */
public final class AppManager {
	private static final AppManager INSTANCE = new AppManager();

	public static AppManager getInstance() {
		return INSTANCE;
	}

	public void shutdown() {
		// shutdownNow interrupts running tasks and drops the queued ones; the executor accepts no
		// more work.
		CommonApplication.executor.shutdownNow();
	}
}
