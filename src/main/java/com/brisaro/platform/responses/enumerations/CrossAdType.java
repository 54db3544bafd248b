/*
 * Four ad kinds, split by first or third party and by app or web.
 */
package com.brisaro.platform.responses.enumerations;

public enum CrossAdType {
    FIRST_PARTY_APP_AD,
    THIRD_PARTY_APP_AD,
    FIRST_PARTY_WEB_ADD,
    THIRD_PARTY_WEB_AD;
}
