package unnamed;

import android.os.SystemClock;

/**
 * Server time read once and carried forward on the elapsed-time clock, which the user can't set.
 */
public class ServerTimeClock {
	private final long serverTime;
	private final long elapsedAtRead;

	public ServerTimeClock(long serverTime, long elapsedAtRead) {
		this.serverTime = serverTime;
		this.elapsedAtRead = elapsedAtRead;
	}

	/**
	 * Server time plus the time elapsed since the read. For example, server 1,000,000 ms read at
	 * elapsed 5,000 gives 1,002,500 at elapsed 7,500.
	 */
	public long getTime() {
		return serverTime + SystemClock.elapsedRealtime() - elapsedAtRead;
	}
}
