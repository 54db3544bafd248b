package com.brisaro.poker;

import platform.PlatformServer;

/**
 * Starts the platform stand-in once per JVM (once per Robolectric sandbox, which keeps its own
 * RestServer) on a loopback port and points the app at it; call it before the first
 * PokerApplication starts (e.g. in @BeforeClass).
 */
public final class TestPlatform {
	private static PlatformServer server;

	/** The stand-in; its state is what tests set up (e.g. full tables). */
	public static synchronized PlatformServer start() throws Exception {
		if (server == null) {
			server = new PlatformServer();
			System.setProperty(PokerApplication.PLATFORM_URL_PROPERTY, server.start(0));
		}
		return server;
	}
}
