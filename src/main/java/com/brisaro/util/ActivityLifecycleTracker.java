package com.brisaro.util;

import android.app.Activity;

import com.brisaro.common.CommonApplication;

import java.lang.ref.WeakReference;

/**
 * Keeps the application's reference to the activity in the foreground.
 */
public final class ActivityLifecycleTracker {

	public static void onActivityStarted(Activity activity) {
		// A weak reference, so holding it in the application does not keep a finished activity in
		// memory.
		WeakReference<Activity> reference = new WeakReference<>(activity);
		CommonApplication.getInstance().setCurrentActivityRef(reference);
		CommonApplication.getInstance().setForegroundRef(reference);
	}

	/**
	 * The foreground reference is cleared only if it still names this activity.
	 */
	public static void onActivityStopped(Activity activity) {
		WeakReference foreground = CommonApplication.getInstance().getForegroundRef();
		// Another activity may have started before this one stops; clearing the reference then
		// would drop the new foreground activity.
		if (foreground != null && foreground.get() == activity) {
			CommonApplication.getInstance().setForegroundRef(null);
		}
	}

	/**
	 * Same as onActivityStarted, under a second name.
	 */
	public static void activityStarted(Activity activity) {
		onActivityStarted(activity);
	}

	public static void activityStopped(Activity activity) {
		onActivityStopped(activity);
	}
}
