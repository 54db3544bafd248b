package com.brisaro.poker.responses;

import com.brisaro.common.platform.responses.MainResponse;

/**
 * The poker player's main data: the common part and whether the hand meter was bought (1).
 */
public class MainResponse_1 extends MainResponse {
	/**
	 * Defaults to 0 when the field is never assigned.
	 */
	public int hand_meter_purchased;
}
