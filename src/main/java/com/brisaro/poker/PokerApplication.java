package com.brisaro.poker;

import android.os.Build;
import android.os.Handler;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.GameId;
import com.brisaro.common.platform.PlatformId;
import com.brisaro.common.platform.RestServer;
import com.brisaro.poker.activities.LoginActivity;
import com.brisaro.poker.activities.MainMenuActivity;
import com.brisaro.poker.activities.SplashScreen;
import com.brisaro.poker.responses.PokerTournamentSitNGosResponse;
import com.brisaro.poker.responses.TablesResponse;

/**
 * The poker game's application: it sets what the platform requests send, then starts the common
 * start-up tasks.
 */
public class PokerApplication extends CommonApplication {
	/**
	 * System property that points the platform URL at another server, e.g. http://127.0.0.1:8080/platform.
	 */
	public static final String PLATFORM_URL_PROPERTY = "poker.platform.url";

	public static PokerApplication instance;
	/** The last table list, read again when joining a friend's table. */
	public static TablesResponse tablesResponse;
	/** The last sit'n'go list, shown again without reloading. */
	public static PokerTournamentSitNGosResponse sitNGosResponse;
	/** Set when the player left chips at a table; the lobby then says so once. */
	public static boolean showChipsInPlayToast;

	public Handler handler;

	public PokerApplication() {
		instance = this;
	}

	@Override
	public void onCreate() {
		Constants.GAME_ID = GameId.POKER;
		Constants.PLATFORM = PlatformId.ANDROID;
		Constants.GAME_PACKAGE = "com.brisaro.poker";
		Constants.OS_VERSION = Build.VERSION.RELEASE;
		Constants.DEVICE_MODEL = Build.MODEL;
		Constants.DEFAULT_NORMAL_TIME_OUT = 7000;
		Constants.DEFAULT_DELAYED_TIME_OUT = 10000;
		String platformUrl = System.getProperty(PLATFORM_URL_PROPERTY);
		if (platformUrl != null) {
			// RestServer copies the URL when it is first loaded, which is here
			Constants.PLATFORM_DEVELOPMENT_URL = platformUrl;
			Constants.REST_SERVER = RestServer.DEVELOPMENT_PLATFORM_SERVER;
		} else {
			Constants.REST_SERVER = RestServer.RELEASE_PLATFORM_LOAD_BALANCER_SERVER;
		}

		setSplashActivityClass(SplashScreen.class);
		setLoginActivityClass(LoginActivity.class);
		setLobbyActivityClass(MainMenuActivity.class);

		super.onCreate();

		// Queued after the start-up tasks, so it runs when they are done
		executor.submit(() -> {
			setInitialized(true);
			isInitialized = true;
		});
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
