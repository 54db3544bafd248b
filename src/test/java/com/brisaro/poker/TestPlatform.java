package com.brisaro.poker;

import platform.PlatformServer;

/**
 * Starts the platform stand-in once per JVM on a loopback port and points the app at it; call it
 * before the first PokerApplication starts (e.g. in @BeforeClass).
 */
public final class TestPlatform {
	public static synchronized void start() throws Exception {
		if (System.getProperty(PokerApplication.PLATFORM_URL_PROPERTY) == null) {
			System.setProperty(PokerApplication.PLATFORM_URL_PROPERTY, new PlatformServer().start(0));
		}
	}
}
