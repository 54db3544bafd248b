package com.brisaro.poker.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.brisaro.common.CommonApplication;

/**
 * Runs on the main thread for the splash screen: when loading is done it opens the login screen.
 */
class SplashHandler extends Handler {
	static final int LOADING_DONE = 1;

	private final SplashScreen splashScreen;

	SplashHandler(SplashScreen splashScreen) {
		// The main looper lets handleMessage touch views whatever thread sends the message.
		super(Looper.getMainLooper());
		this.splashScreen = splashScreen;
	}

	@Override
	public void handleMessage(Message msg) {
		// A closing splash is left alone, so the login screen is not started from it.
		if (msg.what != LOADING_DONE || splashScreen.isFinishing()) {
			return;
		}
		splashScreen.progressBar.setVisibility(View.GONE);
		Class next = CommonApplication.getLoginActivityClass();
		// With no login class set, the spinner hides but the splash stays.
		if (next != null) {
			splashScreen.startActivity(new Intent(splashScreen, next));
			splashScreen.finish();
		}
	}
}
