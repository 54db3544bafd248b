/*
 * Four-state favorite marker, with NOT_COMPUTED kept apart from NO_FAVORITE.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum FavoriteStatus {
    NOT_COMPUTED,
    NO_FAVORITE,
    FAVORITE,
    MYSELF;
}
