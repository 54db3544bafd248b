/*
 * Maps integer avatar type ids to constants and back. fromId scans every constant and falls back
 * to ABZORBA_AVATAR for an unknown id, so a lookup never yields null.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum AvatarType {
    ABZORBA_AVATAR(0),
    FACEBOOK_AVATAR(1),
    PAPAYA_AVATAR(2),
    ABZORBA_PERSONALIZED_AVATAR(3),
    TANGO_AVATAR(4);

    private final int id;

    private AvatarType(int id) {
        this.id = id;
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect other callers.
     */
    public static AvatarType[] getAll() {
        return new AvatarType[] {ABZORBA_AVATAR,
                FACEBOOK_AVATAR,
                PAPAYA_AVATAR,
                ABZORBA_PERSONALIZED_AVATAR,
                TANGO_AVATAR};
    }

    public static AvatarType fromId(int typeId) {
        for (AvatarType gt : values()) {
            if (typeId == gt.getId())return gt;
        }

        return ABZORBA_AVATAR;
    }

    public int getId() {
        return id;
    }
}
