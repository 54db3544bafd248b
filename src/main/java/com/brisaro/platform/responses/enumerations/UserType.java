/*
 * Four user kinds, each an IS_ constant, one of them IS_GUEST.
 */
package com.brisaro.platform.responses.enumerations;

public enum UserType {
    IS_ABZORBA,
    IS_FACEBOOK,
    IS_GUEST,
    IS_PAPAYA;
}
