/*
 * Shows a fixed notifications layout whose close button is wired to a listener holding this
 * activity, and reports start and stop to ActivityLifecycleTracker like the other screens.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.os.Bundle;

import com.brisaro.poker.R;
import com.brisaro.util.ActivityLifecycleTracker;

public class NotificationsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifications_activity_layout);
		findViewById(R.id.closeButton).setOnClickListener(new NotificationsCloseListener(this));
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ActivityLifecycleTracker.onActivityStarted(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycleTracker.onActivityStopped(this);
	}
}
