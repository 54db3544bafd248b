package com.brisaro.common.activities;

import android.app.Activity;

import com.brisaro.util.ActivityLifecycleTracker;

/**
 * Base of the app's screens: reports start and stop to the lifecycle tracker.
 */
public class BaseActivity extends Activity {
	@Override
	protected void onStart() {
		super.onStart();
		ActivityLifecycleTracker.onActivityStarted(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityLifecycleTracker.onActivityStopped(this);
	}
}
