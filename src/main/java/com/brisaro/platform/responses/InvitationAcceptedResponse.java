/*
 * Immutable record of one accepted invitation: the invited user's id and name, registration date
 * and chips reward.
 */
package com.brisaro.platform.responses;

import java.util.Date;

public class InvitationAcceptedResponse {

	public final long to_general_uid;
	public final String to_name;
	/**
	 * The constructor stores the reference directly, so the Date stays mutable.
	 */
	public final Date date_reg;	
	public final int chips_amount_reward;	
	
	public InvitationAcceptedResponse(long to_general_uid, String to_name,
			Date date_reg, int chips_amount_reward) {
		this.to_general_uid = to_general_uid;
		this.to_name = to_name;
		this.date_reg = date_reg;
		this.chips_amount_reward = chips_amount_reward;
	}
}
