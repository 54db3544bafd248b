/*
 * Closed set of seven friendship states a response can carry.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum FriendshipStatus {
    NOT_COMPUTED,
    NO_FRIENDS,
    FRIENDS,
    FACEBOOK_FRIENDS,
    FRIEND_REQUEST_PEDDING,
    MYSELF,
    FACEBOOK_NOT_VALID_TOKEN;
}
