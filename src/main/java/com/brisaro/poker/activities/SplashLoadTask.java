package com.brisaro.poker.activities;

import com.brisaro.common.CommonApplication;
import com.brisaro.poker.PokerApplication;

/**
 * Waits until the application's start-up tasks are done, then tells the splash screen through the
 * handler registered on the application.
 */
class SplashLoadTask extends Thread {
	private final SplashScreen splashScreen;

	SplashLoadTask(SplashScreen splashScreen) {
		super("SplashLoadTask");
		this.splashScreen = splashScreen;
	}

	@Override
	public void run() {
		try {
			// The start-up tasks run one at a time in order, so this one runs after all of them
			CommonApplication.executor.submit(() -> { }).get();
		} catch (Exception e) {
			// A failed wait is reported, not thrown.
			CommonApplication.getInstance().reportException(e);
		}
		// Sent whether or not the wait failed, so the splash always moves on.
		PokerApplication.instance.handler.sendEmptyMessage(SplashHandler.LOADING_DONE);
	}
}
