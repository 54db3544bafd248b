/*
 * Holds process-wide settings as mutable statics. Game identity, versions, device details and
 * REST_SERVER start unset here, while server URLs, the API version, the time host list and VIP
 * images carry defaults. IsReleaseServer reads REST_SERVER, so it only means something after that
 * field is assigned.
 */
package com.brisaro.common.platform;

import unnamed.DrawableIds;

public class Constants {

	/**
	 * The chosen server; while it is null, IsReleaseServer returns false.
	 */
	public static RestServer REST_SERVER;

	public static GameId GAME_ID;
	public static GameSubId GAME_SUB_ID;
	public static String GAME_VERSION_NAME;
	public static String GAME_VERSION_NUMBER;
	public static String GAME_SERVER_VERSION;
	public static String GAME_PACKAGE;
	/**
	 * The only final field here; every other value can be reassigned at runtime.
	 */
	public static final int PLAYER_NAME_MAX_LENGTH = 10;
	public static int DEFAULT_NORMAL_TIME_OUT;
	public static int DEFAULT_DELAYED_TIME_OUT;

	public static String PLATFORM_RELEASE_FAILSAFE2_IPV4 = "https://203.0.113.10/platform";
	public static String PLATFORM_RELEASE_FAILSAFE_IPV6 = "https://[2001:db8::1]/platform";
	public static String PLATFORM_RELEASE_LOAD_BALANCER_URL = "https://api.example/platform";

	public static String PLATFORM_DEVELOPMENT_TASOSLOCAL_URL = "http://10.0.0.44:8080/platform";

	public static String PLATFORM_DEVELOPMENT_URL = "https://api.example/staging_platform";

	public static String API_VERSION_NAME = "1.0";
	public static String API_VERSION_NUMBER = "1";
	public static PlatformId PLATFORM;
	public static String OS_VERSION;
	public static String DEVICE_MODEL;
	public static int DEVICE_SCREEN_WIDTH;
	public static int DEVICE_SCREEN_HEIGHT;
	public static String COUNTRY_CODE;
	public static long BUTTONS_LAST_CLICK_TS;
	public static int BUTTONS_CLICK_ENABLE_DELAY = 777;
	public static String UDID;
	public static String APP_NAME;
	public static String TIMEZONE;
	public static String[] ntps = {
			"pool.ntp.org", "us.pool.ntp.org", "uk.pool.ntp.org", "europe.pool.ntp.org"};

	// image per VIP level; index 0 means no VIP level
	public static int[] VIP_LEVEL_IMG = {-1, DrawableIds.vip_level_1, DrawableIds.vip_level_2, DrawableIds.vip_level_3, DrawableIds.vip_level_4, DrawableIds.vip_level_5, DrawableIds.vip_level_6, DrawableIds.vip_level_7, DrawableIds.vip_level_8};
	
	/**
	 * True for any of the three release servers (load balancer, IPv6 failsafe or IPv4 failsafe)
	 * and false for every other value, including null.
	 */
	public static boolean IsReleaseServer(){
		
		return REST_SERVER == RestServer.RELEASE_PLATFORM_LOAD_BALANCER_SERVER || REST_SERVER == RestServer.RELEASE_PLATFORM_FAILSAFE_IPV6_SERVER || REST_SERVER == RestServer.RELEASE_PLATFORM_FAILSAFE_IPV4_SERVER;
		
	}
}
