package com.brisaro.poker.responses;

import java.util.List;

/**
 * The table list as the lobby reads it; the same object is the TablesResponse_1 the explore-tables
 * dialog groups.
 */
public class TablesResponse extends TablesResponse_1 {
	/** The codes of TablesResponse_1Code under the lobby's name. */
	public enum TablesResponseCode {
		SUCCESS, GENERAL_USER_IS_NOT_FOUND, ALL_TABLES_ARE_FULL, NOT_ENOUGH_CHIPS_TO_ENTER_A_TABLE, MISSING_FIELDS, UNRECOGNIZED;

		public static TablesResponseCode valueOf(int value) {
			// Goes through TablesResponse_1Code by name, so both enums need the same constant
			// names, else valueOf throws IllegalArgumentException.
			return valueOf(TablesResponse_1Code.valueOf(value).name());
		}
	}

	public TablesResponse(int code, List<TableResponse_1> tables) {
		super(code, tables);
	}
}
