/*
 * Wraps a list of table descriptions with a raw result code, and the nested enum maps that code to
 * a named outcome.
 */
package com.brisaro.platform.responses;

import java.util.List;

public class TablesResponse_1 {

    public final int code;
    /**
     * The list is stored by reference, with no copy.
     */
    public final List<TableResponse_1> tables;

    public TablesResponse_1(int code,
                          List<TableResponse_1> tables) {
        this.code = code;
        this.tables = tables;
    }

    public enum TablesResponse_1Code {
        SUCCESS,
        GENERAL_USER_IS_NOT_FOUND,
        MISSING_FIELDS,
        UNRECOGNIZED;


        /**
         * Overloads the implicit valueOf(String): 200 maps to SUCCESS, 101 to
         * GENERAL_USER_IS_NOT_FOUND, 201 to MISSING_FIELDS, and anything else, for example 102, to
         * UNRECOGNIZED.
         */
        public static TablesResponse_1Code valueOf(int code) {
            TablesResponse_1Code tablesResponseCode;

            switch(code) {
                case 200:
                    tablesResponseCode = SUCCESS;
                    break;

                case 101:
                    tablesResponseCode = GENERAL_USER_IS_NOT_FOUND;
                    break;

                case 201:
                    tablesResponseCode = MISSING_FIELDS;
                    break;

                default:
                    tablesResponseCode = UNRECOGNIZED;
                    break;
            }

            return tablesResponseCode;
        }
    }
}
