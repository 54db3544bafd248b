/*
 * Three answer choices without explicit ids. getAll returns them in declaration order.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum Sex {
    NOT_ANSWER,
    MALE,
    FEMALE;

    public static Sex[] getAll() {
        return new Sex[] {NOT_ANSWER,
                MALE,
                FEMALE};
    }
}
