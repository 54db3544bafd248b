package com.brisaro.billing;

/**
 * Constants used in Android Market Billing.
 */
public final class Consts {
    /**
     * Sentinel for "no id". It is not final, so an assignment anywhere changes it for every
     * reader.
     */
    public static long NO_ID = -1;

    public enum ResponseCode {
        RESULT_OK,

        /**
         * User pressed back or canceled a dialog
         */
        RESULT_USER_CANCELED,

        RESULT_SERVICE_UNAVAILABLE,

        RESULT_BILLING_UNAVAILABLE,

        RESULT_ITEM_UNAVAILABLE,

        RESULT_DEVELOPER_ERROR,

        RESULT_ERROR;

        /**
         * Verifies that the given 'code' is one of the known values.
         * Otherwise, returns <code>RESULT_ERROR</code>
         */
        public static ResponseCode valueOf(int code) {
            // The int is treated as the ordinal, so the constants must keep this order. For
            // example, 2 gives RESULT_SERVICE_UNAVAILABLE, while -1 or 7 gives RESULT_ERROR.
            ResponseCode[] values = ResponseCode.values();
            if (code >= 0 && code < values.length) {
                return values[code];
            } else {
                return RESULT_ERROR;
            }
        }
    }

    public enum PurchaseState {
        PURCHASED,                  // User purchased the product
        CANCELED,                   // User canceled the purchase
        REFUNDED;                   // User was refunded for the purchase.

        /*
         * Verifies that the given 'state' is one of the known values.
         * Otherwise, returns CANCELED
         */
        public static PurchaseState valueOf(int state) {
            // Ordinal mapping: 0 is PURCHASED, 1 is CANCELED, 2 is REFUNDED. Any other value reads
            // as CANCELED.
            PurchaseState[] values = PurchaseState.values();
            if (state >= 0 && state < values.length) {
                return values[state];
            } else {
                return CANCELED;
            }
        }
    }
}
