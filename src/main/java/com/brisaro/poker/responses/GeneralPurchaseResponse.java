/*
 * Holds the reply to a purchase request: a numeric result code and a diamonds count. The nested
 * enum turns that code into a named outcome.
 */
package com.brisaro.poker.responses;

public class GeneralPurchaseResponse {

    public enum GeneralPurchaseResponseCode {
        SUCCESS,
        MISSING_FIELDS,
        GENERAL_USER_NOT_FOUND,
        NOT_ENOUGH_DIAMONDS,
        ALREADY_PURCHASED,
        ITEM_NOT_FOUND,
        UNRECOGNIZED;

        /**
         * The codes are neither sequential nor in one range: 102 gives GENERAL_USER_NOT_FOUND and
         * 101 gives ITEM_NOT_FOUND. Any unlisted number, 0 included, gives UNRECOGNIZED. This is
         * an overload beside the enum's own valueOf(String).
         */
        public static GeneralPurchaseResponseCode valueOf(int value) {
            switch (value) {
                case 200:
                    return SUCCESS;
                case 201:
                    return MISSING_FIELDS;
                case 102:
                    return GENERAL_USER_NOT_FOUND;
                case 203:
                    return NOT_ENOUGH_DIAMONDS;
                case 204:
                	return ALREADY_PURCHASED;
                case 101:
                	return ITEM_NOT_FOUND;
                default:
                    return UNRECOGNIZED;
            }
        }
    }
    
    /**
     * Raw code; pass it to GeneralPurchaseResponseCode.valueOf to branch on it.
     */
    public int code;
    public long diamonds;
}
