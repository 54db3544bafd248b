package com.brisaro.poker;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import gameserver.GameServer;
import platform.Accounts;
import platform.PlatformServer;
import platform.VirtualGiftsResource;

/**
 * Starts the platform stand-in once per JVM on a loopback port and points the app at it, with two
 * game-server stand-ins beside it (cash tables, and sit'n'gos with a stake of 60) whose ports its
 * game-server list gives. Surefire calls it as a listener before the first test, so before the
 * first PokerApplication starts.
 */
public final class TestPlatform extends RunListener {
	/** The stand-in the app talks to, for tests that set up its state. */
	public static PlatformServer server;
	public static GameServer tables, sitNGos;

	@Override
	public void testRunStarted(Description description) throws Exception {
		start();
	}

	/** The stand-in; its state is what tests set up (e.g. full tables). */
	public static synchronized PlatformServer start() throws Exception {
		// Only the first call starts anything; synchronized so that the listener and each test
		// class share one setup.
		if (server == null) {
			server = new PlatformServer();
			// Port 0 lets the OS pick a free port. The URL is set before any PokerApplication
			// reads the property.
			System.setProperty(PokerApplication.PLATFORM_URL_PROPERTY, server.start(0));
			tables = new GameServer(50);
			sitNGos = new GameServer(300, 60);
			for (GameServer game : new GameServer[]{tables, sitNGos}) {
				// A session is valid only when the access code belongs to the player claiming it.
				game.sessions = (playerId, accessCode) -> {
					Accounts.Account account = server.accounts.bySession(accessCode);
					return account != null && account.id == playerId;
				};
				game.names = playerId -> server.accounts.byId(playerId).name;
				game.handMeters = playerId -> server.accounts.byId(playerId).handMeterPurchased == 1;
			}
			tables.tables = id -> server.tables.tables.stream().anyMatch(table -> table.id == id);
			// Sit'n'go ids run from 1 to the number of sit'n'gos the platform lists.
			sitNGos.tables = id -> id > 0 && id <= server.tables.sitNGos.size();
			// Entry 0 of the game-server list must be the cash tables and entry 1 the sit'n'gos.
			server.accounts.gameServers.get(0).put("port", tables.getPort());
			server.accounts.gameServers.get(1).put("port", sitNGos.getPort());
			// Gifts go to the game server that matches the tournament flag.
			VirtualGiftsResource.sink = (tournament, giftId, from, to) -> (tournament ? sitNGos : tables).gift(giftId, from, to);
		}
		return server;
	}
}
