/*
 * Starts a Firebase Performance trace with the given name and returns it to the caller.
 */
package unnamed;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * Starts a named performance trace.
 */
public final class PerfTracer {
	public static Trace startTrace(String name) {
		return FirebasePerformance.startTrace(name);
	}
}
