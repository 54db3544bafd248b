package com.brisaro.poker;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import platform.PlatformServer;

/**
 * Starts the platform stand-in once per JVM on a loopback port and points the app at it. Surefire
 * calls it as a listener before the first test, so before the first PokerApplication starts.
 */
public final class TestPlatform extends RunListener {
	/** The stand-in the app talks to, for tests that set up its state. */
	public static PlatformServer server;

	@Override
	public void testRunStarted(Description description) throws Exception {
		start();
	}

	/** The stand-in; its state is what tests set up (e.g. full tables). */
	public static synchronized PlatformServer start() throws Exception {
		if (server == null) {
			server = new PlatformServer();
			System.setProperty(PokerApplication.PLATFORM_URL_PROPERTY, server.start(0));
		}
		return server;
	}
}
