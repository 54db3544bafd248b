/*
 * Three avatar sources a response can name, one constant each.
 */
package com.brisaro.platform.responses.enumerations;

public enum AvatarType {
    ABZORBA_AVATAR,
    FACEBOOK_AVATAR,
    PAPAYA_AVATAR;
}
