/*
 * Carries a raw result code plus the kind and amount of a virtual good, and the nested enum turns
 * that code into a named outcome.
 */
package com.brisaro.platform.responses;

import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;

public class TapjoyResponse {

    public final int code;
    public final VirtualGoodType virtual_good_type;
    /**
     * Stored unchecked; as a long it is not limited to the int range.
     */
    public final long quantity;

    public TapjoyResponse(int code,
                          VirtualGoodType virtual_good_type,
                          long quantity) {
        this.code = code;
        this.virtual_good_type = virtual_good_type;
        this.quantity = quantity;
    }

    public enum TapjoyResponseCode {
        SUCCESS,
        MISSING_FIELDS,
        AUTHENTICATION_FAILED,
        UNRECOGNIZED;


        /**
         * Overloads valueOf(String): 200 gives SUCCESS, 201 gives MISSING_FIELDS, 102 gives
         * AUTHENTICATION_FAILED, and any other value, such as 101, gives UNRECOGNIZED.
         */
        public static TapjoyResponseCode valueOf(int code) {
            TapjoyResponseCode responseCode;

            switch(code) {
                case 200:
                    responseCode = SUCCESS;
                    break;

                case 201:
                    responseCode = MISSING_FIELDS;
                    break;

                case 102:
                    responseCode = AUTHENTICATION_FAILED;
                    break;

                default:
                    responseCode = UNRECOGNIZED;
                    break;
            }

            return responseCode;
        }
    }
}
