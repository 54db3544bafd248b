/*
 * Names each REST resource by the path segment getResource returns. Names and segments do not
 * always match: REST_RESOURCE_ACCESS_CODE gives "access_code" and POKER_GENERAL gives "poker".
 */
package com.brisaro.platform;

public enum RestResource {
	ACCOUNT("account"),BLACKJACK_DETAILS("blackjack_details"), BLACKJACK_TABLES("blackjack_tables"), POKER_DETAILS("poker_details"), POKER_TABLES("poker_tables"), POKER_STATISTICS("poker_statistics"), ANDROID_C2DM("android_c2dm"), GENERAL_USER("general_user"), PUBLISH("publish"), REST_RESOURCE_ACCESS_CODE("access_code"), POKER_TABLE_PLAYER("poker_table_player"),POKER_GENERAL("poker"),POKER_RANKING("poker_ranking"),GENERAL("general"),VIRTUAL_GIFTS("virtual_gifts"),POKER_VIRTUAL_GIFTS("poker_virtual_gifts"),PAYPAL_PRICE_POINTS("paypal_price_points"),GOOGLE_CHECKOUT("google_checkout"),TAPJOY("tapjoy"),BANNER("banner"),FACEBO0OK("facebook");

	private final String resource;

	RestResource(String resource) {
		this.resource = resource;
	}

	public final String getResource() {
		return resource;
	}
}
