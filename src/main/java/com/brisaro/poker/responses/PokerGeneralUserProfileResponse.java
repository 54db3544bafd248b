package com.brisaro.poker.responses;

import com.brisaro.common.platform.responses.GeneralUserProfileResponse;

/**
 * The poker game's profile answer; its statistics block is read as {@link StatisticsResponse}.
 */
public class PokerGeneralUserProfileResponse extends GeneralUserProfileResponse {
	/**
	 * Needs no arguments; the superclass receives 0 and seven nulls.
	 */
	public PokerGeneralUserProfileResponse() {
		super(0, null, null, null, null, null, null, null);
	}
}
