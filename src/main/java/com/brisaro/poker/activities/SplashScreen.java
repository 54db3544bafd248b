/*
 * Splash screen that shows the first child of its ViewAnimator, registers a SplashHandler with the
 * application and starts a SplashLoadTask given this activity, reporting start and stop to
 * ActivityLifecycleTracker.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.util.ActivityLifecycleTracker;
import com.w3i.advertiser.W3iConnect;

public class SplashScreen extends Activity {
	ViewAnimator viewAnimator;
	ProgressBar progressBar;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		// A W3iConnect is created with this activity before the static appWasRun call is made.
		new W3iConnect(this);
		W3iConnect.appWasRun();
		viewAnimator = (ViewAnimator) findViewById(R.id.splashScreenViewAnimator);
		progressBar = (ProgressBar) findViewById(R.id.splashProgressBar);
		viewAnimator.setDisplayedChild(0);
		handler = new SplashHandler(this);
		// The handler is set on the shared application instance before the load task is started,
		// so it is in place from the task's first moment.
		PokerApplication.instance.setHandler(handler);
		new SplashLoadTask(this).start();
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
