/*
 * Betting rules; copyValues returns a new three-element array on each call.
 */
package com.brisaro.poker.responses.enumerations;

public enum BettingRule{
		
		NO_LIMIT, LIMIT, POT_LIMIT;
		
		public static BettingRule[] copyValues() {
			BettingRule copiedEnums[] = { NO_LIMIT, LIMIT, POT_LIMIT };
			return copiedEnums;
		}
		
}
