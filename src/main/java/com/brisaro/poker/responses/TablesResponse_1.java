/*
 * Holds a reply about tables: a result code and a list of tables, both final and set once in the
 * constructor. The nested enum names the numeric codes.
 */
package com.brisaro.poker.responses;

import java.util.List;

public class TablesResponse_1 {

	public enum TablesResponse_1Code{
		
		/**
		 * SUCCESS, 200
		 */
		SUCCESS,
		
		/**
		 * GENERAL_USER_IS_NOT_FOUND, 101
		 */
		GENERAL_USER_IS_NOT_FOUND,
		
		/**
		 * ALL_TABLES_ARE_FULL, 202
		 */
		ALL_TABLES_ARE_FULL,
		
		/**
		 * NOT_ENOUGH_CHIPS_TO_ENTER_A_TABLE, 203
		 */
		NOT_ENOUGH_CHIPS_TO_ENTER_A_TABLE,
		
		/**
		 * MISSING_FIELDS, 201
		 */
		MISSING_FIELDS,
		
		UNRECOGNIZED;
		
		/**
		 * 200 to 203 and 101 map to named constants; 101 means the user was not found. Any other
		 * value gives UNRECOGNIZED.
		 */
		public static TablesResponse_1Code valueOf(int value){

			switch(value){
			case 200:
				return SUCCESS;
			case 201:
				return MISSING_FIELDS;
			case 101:
				return GENERAL_USER_IS_NOT_FOUND;
			case 202:
				return ALL_TABLES_ARE_FULL;
			case 203:
				return NOT_ENOUGH_CHIPS_TO_ENTER_A_TABLE;
			default:
				return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	
	public final List<TableResponse_1> tables;
	
	public TablesResponse_1(
			int _code,
			List<TableResponse_1> _tables){
		
		this.code = _code;
		// The caller's list is stored as given, so later changes the caller makes to it show
		// through here.
		this.tables = _tables;
	}
}
