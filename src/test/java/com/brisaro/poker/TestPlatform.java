package com.brisaro.poker;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import platform.PlatformServer;

/**
 * Starts the platform stand-in once per JVM on a loopback port and points the app at it. Surefire
 * calls it as a listener before the first test, so before the first PokerApplication starts.
 */
public final class TestPlatform extends RunListener {
	@Override
	public void testRunStarted(Description description) throws Exception {
		start();
	}

	public static synchronized void start() throws Exception {
		if (System.getProperty(PokerApplication.PLATFORM_URL_PROPERTY) == null) {
			System.setProperty(PokerApplication.PLATFORM_URL_PROPERTY, new PlatformServer().start(0));
		}
	}
}
