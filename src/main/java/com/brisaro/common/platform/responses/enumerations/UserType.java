/*
 * Maps integer user type ids to constants. fromId returns IS_ABZORBA for any unknown id, so it
 * never yields null.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum UserType {
    IS_ABZORBA(0),
    IS_FACEBOOK(1),
    IS_GUEST(2),
    IS_PAPAYA(3),
    IS_TANGO(4);

    private final int id;

    private UserType(int id) {
        this.id = id;
    }

    public static UserType[] getAll() {
        return new UserType[] {IS_ABZORBA,
                IS_FACEBOOK,
                IS_GUEST,
                IS_PAPAYA,
                IS_TANGO};
    }

    public static UserType fromId(int typeId) {
        for (UserType ut : values()) {
            if (typeId == ut.getId())return ut;
        }

        return IS_ABZORBA;
    }

    /**
     * Returns the constant's name through Enum's toString, since none is overridden here. For
     * example, 2 gives "IS_GUEST" and 7 falls back to "IS_ABZORBA".
     */
    public static String stringValueOf(int typeId) {
        return fromId(typeId).toString();
    }

    public int getId() {
        return id;
    }
}
