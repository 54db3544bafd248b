/*
 * Lists the popup kinds by integer id and converts between those ids, short lowercase keys,
 * display text and link URIs. fromId resolves any id to a constant and defaults to NONE.
 * getFromString and getIdToString are inverse key lookups. getDescription and getWEBURLorAPPURI
 * build text and links from string resources read through CommonApplication.getInstance(). Only
 * SCRATCH, SOCIAL_GIFTS, LEADERBOARD, LUCKY_WHEEL, BUY_DIALOG, OFFER, SOCIAL_DIALOG, USER_PROFILE,
 * PLAY_LIVE, ROULETTE_EXPLORE_STRATEGIES, POKER_PLAY_LIVE_OMAHA, BJ_HEADSUP and REDEEM_COUPONS
 * have keys, descriptions and links. Any other id gets -1, null or the bare welcome text.
 */
package com.brisaro.common.platform.responses.enumerations;

import android.net.Uri;

import com.brisaro.common.CommonApplication;

import unnamed.PopupStrings;

/**
 * Enum that holds all the available popups
 */
public enum Popup {
    NONE(0),
    DAILY_BONUS(1),
    SCRATCH(2),
    SOCIAL_GIFTS(3),
    LEADERBOARD(4),
    WEEKLY_DRAW(5),
    LAUNCH(6),
    INVITE_FRIENDS(7),
    FACEBOOK_CONNECT(8),
    FACEBOOK_PAGE_LIKE(9),
    LUCKY_WHEEL(10),
    PLAY_LIVE_TUTORIAL(11),
    HOURLY_BONUS_TUTORIAL(12),
    OFFER(13),
    VIP_INVITE(14),
    BUY_DIALOG(15),
    SOCIAL_DIALOG(16),
    USER_PROFILE(17),
    ONLINE_FRIENDS(18),
    PLAY_LIVE(19),
    ROULETTE_EXPLORE_STRATEGIES(20),
    POKER_PLAY_LIVE_OMAHA(21),
    BJ_HEADSUP(22),
    REDEEM_COUPONS(23),
    INTERSTITIAL(24),
    OM_CHIPS_DIAMONDS(25),
    EMAIL_UNSUBSCRIBE(26),
    REVIEW_GAME(27),
    VIP_TUTORIAL(28),
    TOURNAMENT_TUTORIAL(29),
    OM_CAMPAIGN_ASSET(30),
    GTC(31),
    PROFILING(32),
    PROFILING_WITH_PUSH(33),
    AGE_VERIFICATION(34),
    LEAGUES_REWARD(35),
    PRODUCT_BUNDLE(36),
    /**
     * These ids jump from 36 to 9901 and 9999, so ids are not ordinals. A lookup must go through
     * fromId or getId, never values()[id].
     */
    EXPLORE_TABLES(9901),
    LOCAL_NOTHING_TO_DO(9999);


    /**
     * The value exchanged as the popup id. It is compared by every lookup in this enum, and it is
     * independent of declaration order.
     */
    private final int id;

    private Popup(int id) {
        this.id = id;
    }

    /**
     * The list is written by hand in declaration order. A new constant must be added here too, or
     * it will be missing from the result. Each call returns a fresh array.
     */
    public static Popup[] getAll() {
        return new Popup[] {NONE,
                DAILY_BONUS,
                SCRATCH,
                SOCIAL_GIFTS,
                LEADERBOARD,
                WEEKLY_DRAW,
                LAUNCH,
                INVITE_FRIENDS,
                FACEBOOK_CONNECT,
                FACEBOOK_PAGE_LIKE,
                LUCKY_WHEEL,
                PLAY_LIVE_TUTORIAL,
                HOURLY_BONUS_TUTORIAL,
                OFFER,
                VIP_INVITE,
                BUY_DIALOG,
                SOCIAL_DIALOG,
                USER_PROFILE,
                ONLINE_FRIENDS,
                PLAY_LIVE,
                ROULETTE_EXPLORE_STRATEGIES,
                POKER_PLAY_LIVE_OMAHA,
                BJ_HEADSUP,
                REDEEM_COUPONS,
                INTERSTITIAL,
                OM_CHIPS_DIAMONDS,
                EMAIL_UNSUBSCRIBE,
                REVIEW_GAME,
                VIP_TUTORIAL,
                TOURNAMENT_TUTORIAL,
            OM_CAMPAIGN_ASSET,
                GTC,
                PROFILING,
                PROFILING_WITH_PUSH,
                AGE_VERIFICATION,
                LEAGUES_REWARD,
                PRODUCT_BUNDLE,
                EXPLORE_TABLES,
                LOCAL_NOTHING_TO_DO

        };
    }

    /**
     * Linear scan over all constants comparing ids. For example, 9901 gives EXPLORE_TABLES, while
     * 37 or -1 matches nothing and gives NONE rather than null.
     */
    public static Popup fromId(int popupId) {
        for (Popup p : values()) {
            if (popupId == p.getId())
                return p;
        }

        return NONE;
    }

    public static String getDescription(int popupId) {
        // The welcome text is fetched before any id check. Every call, even one for an unmatched
        // id, therefore makes a resource lookup through the application instance.
        String welcomeStr = CommonApplication.getInstance().getString(PopupStrings.welcomeString);

        // Each branch compares the raw int against a constant's id. For example, 10 equals
        // LUCKY_WHEEL's id and returns the welcome text followed by the Lucky Scratch suffix.
        if (popupId == SCRATCH.getId())
            return welcomeStr + " - Scratch n Match, Scratch tickets and win free chips";

        else if (popupId == SOCIAL_GIFTS.getId())
            return welcomeStr + " - Social Gifts, invite friends and earn free chips";

        else if (popupId == LEADERBOARD.getId())
            return welcomeStr + " - Leaderboards, compete against the best and win big prizes";

        else if (popupId == LUCKY_WHEEL.getId())
            return welcomeStr + " - Lucky Scratch, spin and win free chips";

        else if (popupId == BUY_DIALOG.getId())
            return welcomeStr + " - Buy now and win extra chips";

        else if (popupId == OFFER.getId())
            return welcomeStr +" - Amazing offers";

        else if (popupId == SOCIAL_DIALOG.getId())
            return welcomeStr + " - Send messages to your friends, invite friends and earn chips";

        else if (popupId == USER_PROFILE.getId())
            return welcomeStr + " - Build your Avatar, choose your Hero";

        else if (popupId == PLAY_LIVE.getId())
            return welcomeStr + " - Play Live";

        else if (popupId == ROULETTE_EXPLORE_STRATEGIES.getId())
            return welcomeStr + " - Roulette Strategies, choose the best strategies and Win More ";

        else if (popupId == POKER_PLAY_LIVE_OMAHA.getId())
            return welcomeStr + " - Omaha Hold’em, Play Omaha Poker";

        else if (popupId == BJ_HEADSUP.getId())
            return welcomeStr + " - Play Heads Up, beat the best and Win the Prize";

        else if (popupId == REDEEM_COUPONS.getId())
            return welcomeStr + " - Free coupons, redeem your code and earn free chips";

        // Any id without its own branch, such as NONE, LAUNCH or EXPLORE_TABLES, gets the welcome
        // text with no suffix.
        return welcomeStr;
    }

    /**
     * Matching ignores case because gid is upper-cased before each exact comparison. For example,
     * "luckyWheel" becomes "LUCKYWHEEL" and returns 10. A null gid throws NullPointerException at
     * the first toUpperCase call.
     */
    public static int getFromString(final String gid) {
        // No popup has id -1, so the result stays -1 when no key matches, for example for "none"
        // or an empty string.
        int result = -1;

        if (gid.toUpperCase().compareTo("SCRATCH") == 0) {
            result = SCRATCH.getId();
        } else if (gid.toUpperCase().compareTo("GIFTS") == 0) {
            result = SOCIAL_GIFTS.getId();
        } else if (gid.toUpperCase().compareTo("LEADERBOARD") == 0) {
            result = LEADERBOARD.getId();
        } else if (gid.toUpperCase().compareTo("LUCKYWHEEL") == 0) {
            result = LUCKY_WHEEL.getId();
        } else if (gid.toUpperCase().compareTo("CHIPS") == 0) {
            // Several keys differ from the constant names. "CHIPS" selects BUY_DIALOG (15),
            // "GIFTS" selects SOCIAL_GIFTS and "SOCIAL" selects SOCIAL_DIALOG. These keys must
            // stay in step with getIdToString and getWEBURLorAPPURI.
            result = BUY_DIALOG.getId();
        } else if (gid.toUpperCase().compareTo("OFFER") == 0) {
            result = OFFER.getId();
        } else if (gid.toUpperCase().compareTo("SOCIAL") == 0) {
            result = SOCIAL_DIALOG.getId();
        } else if (gid.toUpperCase().compareTo("PROFILE") == 0) {
            result = USER_PROFILE.getId();
        } else if (gid.toUpperCase().compareTo("PLAYLIVE") == 0) {
            result = PLAY_LIVE.getId();
        } else if (gid.toUpperCase().compareTo("STRATEGIES") == 0) {
            result = ROULETTE_EXPLORE_STRATEGIES.getId();
        } else if (gid.toUpperCase().compareTo("PLAYOMAHA") == 0) {
            result = POKER_PLAY_LIVE_OMAHA.getId();
        } else if (gid.toUpperCase().compareTo("HEADSUP") == 0) {
            result = BJ_HEADSUP.getId();
        } else if (gid.toUpperCase().compareTo("COUPONS") == 0) {
            result = REDEEM_COUPONS.getId();
        }

        return result;
    }

    public int getId() {
        return id;
    }

    /**
     * Inverse of getFromString for the same thirteen popups. getFromString(getIdToString(x))
     * returns x for each of them. For example, 15 gives "chips", which maps back to 15.
     */
    public static String getIdToString(int popupId) {
        // Stays null for every id without a branch, so callers must handle a null key.
        String result = null;

        if (popupId == SCRATCH.getId())
            result = "scratch";

        else if (popupId == SOCIAL_GIFTS.getId())
            result = "gifts";

        else if (popupId == LEADERBOARD.getId())
            result = "leaderboard";

        else if (popupId == LUCKY_WHEEL.getId())
            result = "luckywheel";

        else if (popupId == BUY_DIALOG.getId())
            result = "chips";

        else if (popupId == SOCIAL_DIALOG.getId())
            result =  "social";

        else if (popupId == USER_PROFILE.getId())
            result = "profile";

        else if (popupId == OFFER.getId())
            result = "offer";

        else if (popupId == PLAY_LIVE.getId())
            result = "playlive";

        else if (popupId == ROULETTE_EXPLORE_STRATEGIES.getId())
            result = "strategies";

        else if (popupId == POKER_PLAY_LIVE_OMAHA.getId())
            result = "playomaha";

        else if (popupId == BJ_HEADSUP.getId())
            result = "headsup";

        else if (popupId == REDEEM_COUPONS.getId())
            result = "coupons";

        return result;
    }

    /**
     * A type of 0 selects the web base string, and any other value selects the app URI base. The
     * key is appended directly with no separator, so the resource value must already end with
     * whatever separator the link needs. For example, type 1 with popup 23 parses the app base
     * followed by "coupons".
     */
    public static Uri getWEBURLorAPPURI(int type, int popupId) {
        String welcomeStr;

        if (type == 0)
            welcomeStr = CommonApplication.getInstance().getString(PopupStrings.webUrlBase);
        else
            welcomeStr = CommonApplication.getInstance().getString(PopupStrings.appUriBase);

         // The path suffixes here are the same keys that getIdToString returns, and they must be
         // kept identical to them.
         if (popupId == SCRATCH.getId()) {
            return Uri.parse(welcomeStr + "scratch");
        }
        else if (popupId == SOCIAL_GIFTS.getId()){
            return Uri.parse(welcomeStr + "gifts");
        }
        else if (popupId == LEADERBOARD.getId()){
            return Uri.parse(welcomeStr + "leaderboard");
        }
        else if (popupId == LUCKY_WHEEL.getId()){
            return Uri.parse(welcomeStr + "luckywheel");
        }
        else if (popupId == BUY_DIALOG.getId()){
            return Uri.parse(welcomeStr + "chips");
        }
        else if (popupId == SOCIAL_DIALOG.getId()){
            return Uri.parse(welcomeStr + "social");
        }
        else if (popupId == USER_PROFILE.getId()){
            return Uri.parse(welcomeStr + "profile");
        }
        else if (popupId == OFFER.getId()){
            return Uri.parse(welcomeStr + "offer");
        }
        else if (popupId == PLAY_LIVE.getId()){
            return Uri.parse(welcomeStr + "playlive");
        }
        else if (popupId == ROULETTE_EXPLORE_STRATEGIES.getId()){
            return Uri.parse(welcomeStr + "strategies");
        }
        else if (popupId == POKER_PLAY_LIVE_OMAHA.getId()){
            return Uri.parse(welcomeStr + "playomaha");
        }
        else if (popupId == BJ_HEADSUP.getId()){
            return Uri.parse(welcomeStr + "headsup");
        }
        else if (popupId == REDEEM_COUPONS.getId()){
            return Uri.parse(welcomeStr + "coupons");
        }

        // Ids without a link, including NONE and EXPLORE_TABLES, produce a null Uri rather than a
        // bare base address.
        return null;
    }
}
