/*
 * Game types; copyValues builds a new array of all three, in declaration order.
 */
package com.brisaro.poker.responses.enumerations;

public enum GameType{
		
		TEXAS, OMAHA_HIGH, OMAHA_HIGH_LOW;
		
		public static GameType[] copyValues() {
			GameType copiedEnums[] = { TEXAS, OMAHA_HIGH,
					OMAHA_HIGH_LOW };
			return copiedEnums;
		}
}
