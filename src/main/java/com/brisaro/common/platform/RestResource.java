/*
 * Names the path segments of the REST API, each holding a template string in which '$' marks where
 * the current game's name goes. getResource fills that mark from Constants.GAME_ID, so one
 * constant such as $_DETAILS serves every game. Request classes join the result onto a server URL.
 */
package com.brisaro.common.platform;

public enum RestResource {

    /**
     * The template is empty, so it resolves to "" for every game and adds nothing to any URL it
     * prefixes.
     */
    _URL_PREFIX(""),
    ACCOUNT("account"),
    $_DETAILS("$_details"),
    $_STATISTICS("$_statistics"),
    $_TABLE_PLAYER("$_table_player"),
    /**
     * $ and GAME share the template "$", so both resolve to the bare game name, such as "poker".
     */
    $("$"),
    GAME("$"),
    $_RANKING("$_ranking"),
    $_VIRTUAL_GIFTS("$_virtual_gifts"),
    POKER_TABLES("poker_tables"),
    BACCARAT_TABLES("baccarat_tables"),
    ROULETTE_TABLES("roulette_tables"),
    ROULETTE_STRATEGY("strategy"),
    SLOTS_THEMES("slots_themes"),
    ONLINE_FRIENDS_AND_FAVORITES("online_friends_and_favorites"),
    BLACKJACK_TABLES("blackjack_tables"),
    BLACKJACK_TOURNAMENT("blackjack_tournament"),
    BLACKJACK_RANKING("blackjack_ranking"),
    BLACKJACK_RANKING_OFFLINE("blackjack_ranking_offline"),
    ANDROID_C2DM("android_c2dm"),
    GENERAL_USER("general_user"),
    PUBLISH("publish"),
    REST_RESOURCE_ACCESS_CODE("access_code"),
    GENERAL("general"),
    ME("me"),
    VIRTUAL_GIFTS("virtual_gifts"),
    VIRTUAL_GIFTS_CATEGORY("category_image"),
    PAYPAL_PRICE_POINTS("paypal_price_points"),
    GOOGLE_CHECKOUT("google_checkout"),
    AMAZON_CHECKOUT("amazon_checkout"),
    OFFER_WALL("offer_wall"),
    BANNER("banner"),
    FACEBO0OK("facebook"),
    POPUP_ITEMS("popup_items"),
    REWARDS("rewards"),
    LEADERBOARD("leaderboard"),
    ACCESSORIES("accessories"),
    LUCKY_WHEEL("lucky_wheel"),
    BONUS("bonus"),
    TANGO("tango"),
    COUPON("coupon"),
    SCRATCH("scratch"),
    SOCIAL_GIFT("social_gift"),
    POKER_TOURNAMENTS_SIT_N_GO("poker_tournaments_sit_n_go"),
    REPORT("report"),
    DELETE("delete"),
    PURCHASES("purchases"),
    ACCEPTREJECT("acceptReject"),
    REST_RESOURCE_RSOURCES("resources");
    
    private final String resource;
    
    private RestResource(String resource) {
        this.resource = resource;
    }
    
    /**
     * Builds a new array on each call, in declaration order, without the $ constant.
     */
    public static RestResource[] all() {
		return new RestResource[] {
			_URL_PREFIX, ACCOUNT, $_DETAILS, $_STATISTICS, $_TABLE_PLAYER, GAME, $_RANKING,
			$_VIRTUAL_GIFTS, POKER_TABLES, BACCARAT_TABLES, ROULETTE_TABLES, ROULETTE_STRATEGY, SLOTS_THEMES, ONLINE_FRIENDS_AND_FAVORITES,
            BLACKJACK_TABLES, BLACKJACK_TOURNAMENT, BLACKJACK_RANKING, BLACKJACK_RANKING_OFFLINE, ANDROID_C2DM, GENERAL_USER,
            PUBLISH, REST_RESOURCE_ACCESS_CODE, GENERAL, ME, VIRTUAL_GIFTS, VIRTUAL_GIFTS_CATEGORY, PAYPAL_PRICE_POINTS, GOOGLE_CHECKOUT, AMAZON_CHECKOUT, OFFER_WALL,
            BANNER, FACEBO0OK, POPUP_ITEMS, REWARDS, LEADERBOARD, ACCESSORIES, LUCKY_WHEEL, BONUS, TANGO, COUPON, SCRATCH, SOCIAL_GIFT, POKER_TOURNAMENTS_SIT_N_GO, REPORT, DELETE, PURCHASES,
			ACCEPTREJECT, REST_RESOURCE_RSOURCES
		};
	}
    
    /**
     * Replaces every '$' in the template with the game's name: with GAME_ID POKER, $_TABLE_PLAYER
     * gives "poker_table_player". For any other game ID the template comes back unchanged, '$'
     * included. Templates without '$', such as "account", read the same for every game.
     */
    public String getResource() {
    	switch (Constants.GAME_ID) {
		case BLACKJACK:
			return resource.replace("$", "blackjack");
		case BACCARAT:
			return resource.replace("$", "baccarat");
		case POKER:
			return resource.replace("$", "poker");
		case ROULLETE:
			return resource.replace("$", "roulette");
		case SLOTS:
			return resource.replace("$", "slots");
		default: return resource;
		}
    }
    
}
