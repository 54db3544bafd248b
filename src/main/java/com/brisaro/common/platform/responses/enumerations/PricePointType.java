/*
 * Maps integer price point ids to constants. fromId scans all constants and returns NORMAL for any
 * unknown id, so a lookup never yields null.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum PricePointType {
    NORMAL(0),
    BONUS(1),
    OFFER(2),
    CRAZY_OFFER(3);

    private final int id;

    private PricePointType(int id) {
        this.id = id;
    }

    /**
     * Returns a freshly built array in declaration order on every call.
     */
    public static PricePointType[] getAll() {
        return new PricePointType[] {NORMAL,
                BONUS,
                OFFER,
                CRAZY_OFFER};
    }

    public static PricePointType fromId(int typeId) {
        for (PricePointType gt : values()) {
            if (typeId == gt.getId())return gt;
        }

        return NORMAL;
    }

    public int getId() {
        return id;
    }
}
