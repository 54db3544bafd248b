package com.brisaro.poker;

import platform.PlatformServer;

/**
 * Starts the platform stand-in once per JVM on a loopback port and points the app at it; call it
 * before the first PokerApplication starts (e.g. in @BeforeClass).
 */
public final class TestPlatform {
	/** The stand-in the app talks to, for tests that set up its state. */
	public static PlatformServer server;

	public static synchronized void start() throws Exception {
		if (System.getProperty(PokerApplication.PLATFORM_URL_PROPERTY) == null) {
			server = new PlatformServer();
			System.setProperty(PokerApplication.PLATFORM_URL_PROPERTY, server.start(0));
		}
	}
}
