/*
 * Holds the app-wide settings used when talking to the platform: this build's platform, game and
 * sub-game ids, its package, store and share links, timeouts and API version. APP_MODE selects
 * both the platform base address and the REST server when the class initializes, so changing it
 * moves both together. GAME_VERSION_NAME, GAME_VERSION_NUMBER and UDID are mutable and stay null
 * until assigned at run time.
 */
package com.brisaro.platform;

public class Constants {
	//###################################################################//
	public static final PlatformId PLATFORM = PlatformId.ANDROID;

	public static final GameId GAME_ID = GameId.POKER;
	
	public static final GameSubId GAME_SUB_ID = GameSubId.ANDROID;

	public static String GAME_VERSION_NAME;

	public static String GAME_VERSION_NUMBER;

	/**
	 * The four poker store and share links below are built by concatenating this value, so
	 * changing it changes all of them.
	 */
	public static final String GAME_PACKAGE = "com.brisaro.poker";

	//###################################################################//
	public static String UDID;


	//###################################################################//
	// URLs
	enum AppMode {
		RELEASE, DEVELOPMENT
	}

	/**
	 * PLATFORM_URL and REST_SERVER read this field in their initializers, so it has to stay
	 * declared above them.
	 */
	public static final AppMode APP_MODE = AppMode.RELEASE;

	public static final String PLATFORM_RELEASE_URL = "platform01.games.example/platform";

	public static final String PLATFORM_DEVELOPMENT_URL = "devel.platform.example:8082/platform";

	public static final String PLATFORM_URL = (APP_MODE == AppMode.RELEASE) ? PLATFORM_RELEASE_URL : PLATFORM_DEVELOPMENT_URL;

	/**
	 * Each RestServer address is the matching platform address with /rest appended.
	 */
	public static final RestServer REST_SERVER = (APP_MODE == AppMode.RELEASE) ? RestServer.RELEASE_PLATFORM_SERVER : RestServer.DEVELOPMENT_PLATFORM_SERVER;

	public static final String FACEBOOK_PAGE_URL = "http://www.facebook.com/example.live.poker";
	//###################################################################//
	// W3
	public static final int W3I = 0;
	//###################################################################//
	// BUGSENSE
	public static final String BUG_SENSE_API_KEY = "YOUR_BUGSENSE_API_KEY";

	//###################################################################//
	// Android market's URL
	public static final String POKER_ANDROID_MARKET_URL = "market://details?id="+Constants.GAME_PACKAGE;
	
	// Amazon market's URL
	public static final String POKER_AMAZON_MARKET_URL = "http://www.amazon.com/gp/mas/dl/android?p="+Constants.GAME_PACKAGE;
	
	// Android market's URL
	public static final String ROULETTE_ANDROID_MARKET_URL = "market://details?id=com.brisaro.roulette";
	
	// Amazon market's URL
	public static final String ROULETTE_AMAZON_MARKET_URL = "http://www.amazon.com/gp/mas/dl/android?p=com.brisaro.roulette";
	
	// Android market's URL
	public static final String BLACKJACK_ANDROID_MARKET_URL = "market://details?id=eu.mvns.games";
	
	// Amazon market's URL
	public static final String BLACKJACK_AMAZON_MARKET_URL = "http://www.amazon.com/gp/mas/dl/android?p=eu.mvns.games";
	
	// Poker android market's URL
	public static final String POKER_ANDROID_SHARE_DOWNLOAD_LINK = "https://play.google.com/store/apps/details?id="+Constants.GAME_PACKAGE;
	
	// Poker amazon market's URL
	public static final String POKER_AMAZON_SHARE_DOWNLOAD_LINK = "http://www.amazon.com/gp/mas/dl/android?p="+Constants.GAME_PACKAGE;
	//###################################################################//
	//Times out
	public static final int DEFAULT_NORMAL_TIME_OUT = 7000;

	/**
	 * Both values are milliseconds if handed to RestClient.Execute, which applies its timeout to
	 * connecting and to reading.
	 */
	public static final int DEFAULT_DELAYED_TIME_OUT = 10000;

	//###################################################################//
	// API information
	public static final String API_VERSION_NAME = "1.0";

	public static final String API_VERSION_NUMBER = "1";
}
