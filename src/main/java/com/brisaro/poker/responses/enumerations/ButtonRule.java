/*
 * Button rules; copyValues builds a new array of all three, in declaration order.
 */
package com.brisaro.poker.responses.enumerations;

public enum ButtonRule {
		
		SIMPLE, MOVING_BUTTON, DEAD_BUTTON;
		
		public static ButtonRule[] copyValues() {
			ButtonRule copiedEnums[] = { SIMPLE, MOVING_BUTTON,
					DEAD_BUTTON};
			return copiedEnums;
		}
		
}
