/*
 * Names the request parameters as enum constants, each carrying the exact key string that toString
 * returns. Callers need toString rather than name(), since the two differ in case or spelling for
 * most constants. allParameters lists the constants in a hand-written array, so it has to be kept
 * in step with the declarations.
 */
package com.brisaro.common.platform;

public enum Parameter {
	
	UDID("udid"),
	AID("aid"),
	USERNAME("username"),
	PASSWORD("password"),
	EMAIL("email"),
	PLATFORM("platform"),
	GAME("game"),
	GAME_ID("game_id"),
    GAME_SUB_ID("game_sub_id"),
    /**
     * The only key written in upper case, so toString and name() give the same text here.
     */
    OPERATOR("OPERATOR"),
	GAME_VERSION_NAME("game_version_name"),
	GAME_VERSION_NUMBER("game_version_number"),
	GAME_PACKAGE("game_package"),
	GAME_SERVER_VERSION("game_server_version"),
	API_VERSION_NAME("api_version_name"),
	API_VERSION_NUMBER("api_version_number"),
	SPY_FAILED("spy_failed"),
	ACCESS_TOKEN("access_token"),
	PAPAYA_UID("papaya_uid"),
	GENERAL_UID("general_uid"),
	ACCESS_CODE("access_code"),
	TIMEZONE("timezone"),
	MODE("mode"),
	INAPP_NAME("inapp_name"),
	INAPP_AVATAR_ID("inapp_avatar_id"),
	SIZE("size"),
	AVATAR_ID("avatar_id"),
	REDIRECT("redirect"),
	/**
	 * Key is camel case (registrationId), unlike the snake_case keys around it.
	 */
	REGISTRATIONID("registrationId"),
	IS_GCM("is_gcm"),
	/**
	 * Key is fcm, without the is_ prefix that IS_GCM's key carries.
	 */
	IS_FCM("fcm"),
	CHIPS_BONUS("chips_bonus"),
	DIAMONDS_BONUS("diamonds_bonus"),
	ADD_REMOVE_FAVORITE_ACTION("add_remove_favorite_action"),
	ADD_REMOVE_FRIEND_ACTION("add_remove_friend_action"),
	INDEX("index"),
	BATCH("batch"),
	OFFSET("offset"),
	LIMIT("limit"),
	WEEKSAGO("weeksAgo"),
	ME("me"),
	MESSAGE("message"),
	THREAD_ID("thread_id"),
	/**
	 * game_mode is a separate key from MODE's mode.
	 */
	GAME_MODE("game_mode"),
	TO_GENERAL_UIDS("to_general_uids"),
	TO_GENERAL_UID("to_general_uid"),
	TO_GUID("to_guid"),
	TABLE_ID("table_id"),
	PRICE_POINT_ID("price_point_id"),
	VIRTUAL_GOOD_TYPE("virtual_good_type"),
	VIRTUAL_GOOD_TYPE_INDEX("virtual_good_type_index"),
	SHOW_CHIPS_DIAMONDS("show_chips_diamonds"),
	PURCHASESTATE("purchaseState"),
	PRODUCT_ID("product_id"),
	/**
	 * Distinct from PRODUCT_ID: productId versus product_id, so pick the constant that matches the
	 * expected spelling.
	 */
	PRODUCTID("productId"),
	ORDER_ID("orderId"),
	PURCHASE_TIME("purchaseTime"),
	DEVELOPER_PAYLOAD("developerPayload"),
	SIGNED_DATA("signedData"),
	SIGNATURE("signature"),
	STATUS("status"),
	/**
	 * Key is gids, not g_uids as the constant name suggests.
	 */
	G_UIDS("gids"),
	F_UIDS("f_uids"),
	T_UIDS("t_uids"),
	IDS("ids"),
	FB_REQUEST_ID("fb_request_id"),
	NUMBER_OF_INVITES("number_of_invites"),
	FORCE_KEEP_CURRENT_USER("force_keep_current_user"),
	REFERRER_CODE("referrer_code"),
	TO_BUY_IDS("to_buy_ids"),
	TO_SAVE_IDS("to_save_ids"),
	AMAZON_UID("amazon_uid"),
	RECEIPT("receipt"),
	/**
	 * deviceModel and osVersion are camel case, while DEVICE_SCREEN_WIDTH and DEVICE_SCREEN_HEIGHT
	 * below use snake_case.
	 */
	DEVICE_MODEL("deviceModel"),
	OS_VERSION("osVersion"),
	DEVICE_SCREEN_WIDTH("device_screen_width"),
	DEVICE_SCREEN_HEIGHT("device_screen_height"),
	COUNTRY_CODE("country_code"),
	INSTALLED_GAMES("installed_games"),
	INSTALLED_NEW_GAMES("installed_new_games"),
	/**
	 * Key is not_show_pop_up, with an underscore inside popup.
	 */
	NOT_SHOW_POPUP("not_show_pop_up"),
	NOT_SHOW_INSTANT_OFFER("not_show_instant_offer"),	
	VIDEO_REWARD("video_reward"),
	THEME_ID("theme_id"),
	THEME_VERSION("theme_version"),
	THEME_TYPE("theme_type"),
	GAME_SERVER_ID("game_server_id"),
	COINS("coins"),
	LINES("lines"),
	LEVEL("level"),
	FRIENDS_GUIDS("friends_guids"),
	TANGO_FRIENDS_LIST("tango_friends_list"),
	TANGO_TOTAL_FRIENDS("tango_total_friends"),
	FIRST_NAME("first_name"),
	LAST_NAME("last_name"),
	TANGO_PIC_URL("tango_pic_url"),
	COUPON_CODE("coupon_code"),
	COUPON_NAME("coupon_name"),
	SCRATCH_ID("scratch_id"),
	RETURN_FROM_IN_GAME("return_from_in_game"),
	NO_REWARD("no_reward"),
	TRANSACTION_ID("transaction_id"),
	OM_ACTION("om_action"),
	OM_ACTION_CLS("om_action_cls"),
	AFFILIATED_USER_TOKEN("affiliated_user_token"),
	AFFILIATED_APPLICATION_TOKEN("affiliated_application_token"),
	UNSUBSCRIBE_FROM_EMAILS("unsubscribeFromEmails"),
	REPORT("report"),
	CHAT("chat"),
	TOURNAMENT_ID("tournament_id"),
	REASON("reason"),	
	SKU("sku"),
	STARS("stars"),
	SELECTIONS("selections"),
	COMMENT("comment"),
	TYPE("type"),
	/**
	 * acceptRejectFlag, palsAppId and hideVipLevel are camel case keys.
	 */
	ACCEPTREJECTFLAG("acceptRejectFlag"),
	PALSAPPID("palsAppId"),
	HIDEVIPLEVEL("hideVipLevel"),
	CITIES("cities"),
	CITIESV2("citiesV2"),
	IS_TOURNAMENT("is_tournament"),
	/**
	 * cityTables is camel case, while BLACKJACK_TABLES just below uses blackjack_tables.
	 */
	CITY_TABLES("cityTables"),
	BLACKJACK_TABLES("blackjack_tables"),
	TOURNAMENT_TYPE_ID("tournament_type_id"),
	EXCLUDE_PRIZE_INFOS("excludePrizeInfos"),
	/**
	 * Key top100Ladder drops the underscores of the constant name.
	 */
	TOP_100_LADDER("top100Ladder"),
	CODE("code");
	
	/**
	 * The key string that toString exposes.
	 */
	private final String parameter;
	
	private Parameter(final String parameter) {
		this.parameter = parameter;
	}
	
	/**
	 * Builds a new array on each call; a constant added above appears here only if it is also
	 * added to this list by hand, unlike values().
	 */
	public static Parameter[] allParameters() {
		return new Parameter[] {
				UDID, AID, USERNAME, PASSWORD, EMAIL, PLATFORM, GAME, GAME_ID, GAME_SUB_ID, OPERATOR, GAME_VERSION_NAME, 
				GAME_VERSION_NUMBER, GAME_PACKAGE, GAME_SERVER_VERSION, API_VERSION_NAME, API_VERSION_NUMBER, SPY_FAILED,
				ACCESS_TOKEN, PAPAYA_UID, GENERAL_UID, ACCESS_CODE, TIMEZONE, MODE, INAPP_NAME, INAPP_AVATAR_ID, SIZE,
				AVATAR_ID, REDIRECT, REGISTRATIONID, IS_GCM, IS_FCM, CHIPS_BONUS, DIAMONDS_BONUS, ADD_REMOVE_FAVORITE_ACTION,
				ADD_REMOVE_FRIEND_ACTION, INDEX, BATCH, OFFSET, LIMIT, WEEKSAGO, ME, MESSAGE, THREAD_ID, GAME_MODE, TO_GENERAL_UIDS,
				TO_GENERAL_UID, TO_GUID, TABLE_ID, PRICE_POINT_ID, VIRTUAL_GOOD_TYPE, VIRTUAL_GOOD_TYPE_INDEX, SHOW_CHIPS_DIAMONDS,
				PURCHASESTATE, PRODUCT_ID, PRODUCTID, ORDER_ID, PURCHASE_TIME, DEVELOPER_PAYLOAD, SIGNED_DATA, SIGNATURE, STATUS,
				G_UIDS, F_UIDS, T_UIDS, IDS, FB_REQUEST_ID, NUMBER_OF_INVITES, FORCE_KEEP_CURRENT_USER, REFERRER_CODE,
				TO_BUY_IDS, TO_SAVE_IDS, AMAZON_UID, RECEIPT, DEVICE_MODEL, OS_VERSION, DEVICE_SCREEN_WIDTH, DEVICE_SCREEN_HEIGHT, 
				COUNTRY_CODE, INSTALLED_GAMES, INSTALLED_NEW_GAMES, NOT_SHOW_POPUP, NOT_SHOW_INSTANT_OFFER, VIDEO_REWARD,
				THEME_ID, THEME_VERSION, THEME_TYPE, GAME_SERVER_ID, COINS, LINES, LEVEL, FRIENDS_GUIDS, TANGO_FRIENDS_LIST, TANGO_TOTAL_FRIENDS,
				FIRST_NAME, LAST_NAME, TANGO_PIC_URL, COUPON_CODE, COUPON_NAME, SCRATCH_ID, RETURN_FROM_IN_GAME,
				NO_REWARD, TRANSACTION_ID, OM_ACTION, OM_ACTION_CLS, AFFILIATED_USER_TOKEN, AFFILIATED_APPLICATION_TOKEN,
				UNSUBSCRIBE_FROM_EMAILS, REPORT, CHAT, TOURNAMENT_ID, REASON, SKU, STARS, SELECTIONS, COMMENT, TYPE,
				ACCEPTREJECTFLAG, PALSAPPID, HIDEVIPLEVEL, CITIES, CITIESV2, IS_TOURNAMENT, CITY_TABLES, BLACKJACK_TABLES, TOURNAMENT_TYPE_ID,
				EXCLUDE_PRIZE_INFOS, TOP_100_LADDER, CODE 
		};
	}
	
	/**
	 * Returns the key, not the constant name, so string concatenation and String.valueOf yield the
	 * key spelling; for example, GAME_ID gives game_id.
	 */
	@Override
	public String toString() {
		return this.parameter;
	}
}
