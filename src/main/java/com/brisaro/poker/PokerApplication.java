package com.brisaro.poker;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.GameId;
import com.brisaro.common.platform.PlatformId;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.sounds.CommonSoundResource;
import com.brisaro.poker.activities.LoginActivity;
import com.brisaro.poker.activities.MainMenuActivity;
import com.brisaro.poker.activities.SplashScreen;
import com.brisaro.poker.graphics.PokerResources;
import com.brisaro.poker.responses.PokerTournamentSitNGosResponse;
import com.brisaro.poker.responses.TablesResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ResourceLoader;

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

	/** Loads the seated players' photos for the table. */
	public static final ExecutorService avatarExecutor = Executors.newSingleThreadExecutor();
	/** Seated players' photos by player id. */
	public static final Map<Long, Bitmap> avatarBitmaps = new ConcurrentHashMap<>();
	/** True while the user holds a seat at the open table. */
	public static volatile boolean sitting;

	public PokerApplication() {
		// Static helpers such as isChatEnabled read instance, so they work only after the
		// application is constructed.
		instance = this;
	}

	@Override
	public void onCreate() {
		// These constants are set before super.onCreate(), which starts the common start-up tasks.
		Constants.GAME_ID = GameId.POKER;
		Constants.PLATFORM = PlatformId.ANDROID;
		Constants.GAME_PACKAGE = "com.brisaro.poker";
		Constants.OS_VERSION = Build.VERSION.RELEASE;
		Constants.DEVICE_MODEL = Build.MODEL;
		Constants.DEFAULT_NORMAL_TIME_OUT = 7000;
		Constants.DEFAULT_DELAYED_TIME_OUT = 10000;
		// The development server is used only when the property is set; otherwise the release load
		// balancer is.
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
		// Sounds and resources load asynchronously, after super.onCreate() has run.
		loadCommonSoundManagerAsync();
		ResourceLoader.loadAsync();

		// Queued after the start-up tasks, so it runs when they are done
		executor.submit(() -> {
			setInitialized(true);
			isInitialized = true;
		});
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** The table's sounds, under the ids the scene plays them by. */
	@Override
	public void configureSounds(Map configuration) {
		// Array order sets the ids, so inserting or removing an entry shifts every later sound's
		// id.
		final int[] sounds = { R.raw.table_fold, R.raw.table_check, R.raw.table_chips_to_pot, R.raw.table_all_in,
				R.raw.table_winner, R.raw.table_card_deal, R.raw.table_call, R.raw.table_raise, R.raw.table_chat,
				R.raw.table_royal_flush, R.raw.table_straight_flush, R.raw.table_four_of_a_kind, R.raw.table_full_house,
				R.raw.table_flush, R.raw.table_straight, R.raw.table_three_of_a_kind, R.raw.table_two_pair,
				R.raw.table_one_pair, R.raw.table_high_card, 0, R.raw.table_gift, R.raw.table_slider_tick };
		for (int i = 0; i < sounds.length; i++) {
			if (sounds[i] != 0) {
				// Sound i gets id 65536 + i: table_fold is 65536 and table_gift (index 20) is
				// 65556. The 0 at index 19 adds nothing but keeps later sounds at their ids.
				configuration.put(65536 + i, new CommonSoundResource(sounds[i]));
			}
		}
	}

	/** Chat balloons show at the table unless the quick setting turns them off. */
	public static boolean isChatEnabled() {
		// Falls back to the resource default while the preference is unset.
		return instance.getPrefs().getBoolean(instance.getString(R.string.quick_settings_chat_balloons_preference_key),
				instance.getResources().getBoolean(R.bool.quick_settings_chat_balloons_preference_default_value));
	}

	public static boolean isVibrationEnabled() {
		return instance.getPrefs().getBoolean(instance.getString(R.string.vibration_pref_key),
				instance.getResources().getBoolean(R.bool.vibration_default));
	}

	/** Lets the table's art and photos go when the table is left. */
	public static void releaseTableResources() {
		PokerResources.releaseTable();
		// Clears the static photo map so the next table starts with none.
		avatarBitmaps.clear();
	}

	/** A card 0-51 as rank and suit letter, e.g. 12 is "AC"; 52 (no card) is "--". */
	public static String cardToString(int card) {
		// Rank is card % 13 and suit is card / 13: 25 gives 'A' and 'D', so "AD"; any value
		// outside 0-51 gives "--".
		return card < 0 || card > 51 ? "--" : "23456789TJQKA".charAt(card % 13) + "" + "CDHS".charAt(card / 13);
	}
}
