/*
 * Names each request parameter key the client can send, grouped by feature. The overridden
 * toString returns the key as it is sent, so a constant placed in string concatenation yields that
 * key. Most keys are lower snake case, but the in-app billing group uses camel case, such as
 * "purchaseState" and "productId".
 */
package com.brisaro.platform;

public enum Parameter {
	//###############################   Standard parameters   ###############################//
	UDID("udid"), USERNAME("username"), PASSWORD("password"), EMAIL("email"), PLATFORM("platform"), GAME_ID("game_id"), GAME_SUB_ID("game_sub_id"), GAME_VERSION_NAME("game_version_name"), GAME_VERSION_NUMBER("game_version_number"), GAME_PACKAGE("game_package"), API_VERSION_NAME("api_version_name"), API_VERSION_NUMBER("api_version_number"), ACCESS_TOKEN("access_token"), PAPAYA_UID("papaya_uid"), GENERAL_UID("general_uid"), ACCESS_CODE("access_code"), MODE("mode"),
	//###############################   Account creation/update   ###############################//
	INAPP_NAME("inapp_name"), INAPP_AVATAR_ID("inapp_avatar_id"), SIZE("size"), AVATAR_ID("avatar_id"), REGISTRATION_ID("registration_id"), REGISTER("register"), CHIPS_BONUS("chips_bonus"), ADD_REMOVE_FAVORITE_ACTION("add_remove_favorite_action"), ADD_REMOVE_FRIEND_ACTION("add_remove_friend_action"),
	//###############################   Search users   ###############################//
	INDEX("index"), 
	//###############################   Send message  ###############################//        
	BATCH("batch"), ME("me"), MESSAGE("message"), THREAD_ID("thread_id"),
	//###############################   Invite users to play in a game   ###############################//           
	GAME_MODE("game_mode"), TO_GENERAL_UIDS("to_general_uids"), TO_GENERAL_UID("to_general_uid"), TABLE_ID("table_id"), PRICE_POINT_ID("price_point_id"), VIRTUAL_GOOD_TYPE("virtual_good_type"),
	//###############################   Google in-app billing   ###############################//
	PURCHASESTATE("purchaseState"), PRODUCT_ID("productId"), ORDER_ID("orderId"), PURCHASE_TIME("purchaseTime"), DEVELOPER_PAYLOAD("developerPayload"), SIGNED_DATA("signedData"), SIGNATURE("signature"),
	//###############################   Facebook   ###############################//
	F_UIDS("f_uids"),
	//###############################   Referrer code   ###############################//
	REFERRER_CODE("referrer_code");

	private final String parameter;

	Parameter(String parameter) {
		this.parameter = parameter;
	}

	/**
	 * Being final, this cannot be changed per constant; name() still returns the constant's name,
	 * so PURCHASESTATE.name() is "PURCHASESTATE" while its toString is "purchaseState".
	 */
	public final String toString() {
		return parameter;
	}
}
