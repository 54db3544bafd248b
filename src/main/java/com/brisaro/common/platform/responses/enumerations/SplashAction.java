/*
 * Lists actions that each carry a display label. pick selects an action by its ordinal position,
 * and randomPick chooses one uniformly at random.
 */
package com.brisaro.common.platform.responses.enumerations;

import java.util.Random;

public enum SplashAction {
    CLOSE("Close"),
    STORE("Go to Store"),
    TOURNAMENTS("Blackjack Tournaments"),
    CITIES("Blackjack Cities"),
    MORE_GAMES("More Games"),
    MORE_GAMES_URL("More Games Url"),
    VIP("Vip"),
    LUCKY_WHEEL("Lucky Wheel"),
    SCRATCH("Scratch"),
    AVATARS_SELECTOR("Avatars Selector"),
    USER_PROFILE("User Profile"),
    LEADERBOARDS_WEEKLY_NORMAL("Leaderboards Weekly Normal"),
    LEADERBOARDS_WEEKLY_TOURNAMENTS("Leaderboards Weekly Tournaments"),
    SOCIAL_INBOX("Social Inbox"),
    SOCIAL_FRIENDS("Social Friends"),
    SOCIAL_FAVORITES("Social Favorites"),
    CONNECT_WITH_FACEBOOK("Connect With Facebook"),
    LIKE_OUR_FACEBOOK_PAGE("Like our Facebook Page"),
    REDEEM_COUPON("Redeem Coupon"),
    SUBSCRIBE_TO_OUR_NEWSLETTER("Subscribe to our Newsletter"),
    PIGGY_BANK("Piggy Bank"),
    PURCHASE_STREAK("Mystery Bonus");

    /**
     * This label is separate from Enum.name(). For example, STORE has name() "STORE", while
     * getName returns "Go to Store".
     */
    private String name;

    private SplashAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Written by hand in declaration order, so each index matches what pick returns for the same
     * number. New constants must be added here too.
     */
    public static SplashAction[] getAll() {
        return new SplashAction[] {CLOSE,
                STORE,
                TOURNAMENTS,
                CITIES,
                MORE_GAMES,
                MORE_GAMES_URL,
                VIP,
                LUCKY_WHEEL,
                SCRATCH,
                AVATARS_SELECTOR,
                USER_PROFILE,
                LEADERBOARDS_WEEKLY_NORMAL,
                LEADERBOARDS_WEEKLY_TOURNAMENTS,
                SOCIAL_INBOX,
                SOCIAL_FRIENDS,
                SOCIAL_FAVORITES,
                CONNECT_WITH_FACEBOOK,
                LIKE_OUR_FACEBOOK_PAGE,
                REDEEM_COUPON,
                SUBSCRIBE_TO_OUR_NEWSLETTER,
                PIGGY_BANK,
                PURCHASE_STREAK};
    }

    /**
     * Indexes by ordinal, so reordering constants changes which action an id selects. pick(21)
     * gives PURCHASE_STREAK, and pick(22) or higher falls back to CLOSE. The id must not be
     * negative, because a negative value passes the bound check and indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static SplashAction pick(int id) {
        if (id < values().length)
            return values()[id];
        else
            return values()[0];
    }

    public static SplashAction randomPick() {

        // nextInt(n) returns a value from 0 to n-1, so all 22 constants, including CLOSE, are
        // equally likely. A new Random is created on each call.
        int id = new Random().nextInt(values().length);
        return values()[id];
    }
}
