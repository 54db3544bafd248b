/*
 * Immutable record of one private message: its id, text, sender and receiver by from_general_uid
 * and to_general_uid, and date_reg.
 */
package com.brisaro.common.platform.responses;

import java.util.Date;

public class PrivateMessageResponse {
	
	public final long id;
	public final String message;
	public final long from_general_uid;
	public final long to_general_uid;
	/**
	 * The reference is final, but Date itself stays mutable.
	 */
	public final Date date_reg;

	public PrivateMessageResponse(long id, String message,
			long from_general_uid, long to_general_uid, Date date_reg) {
		super();
		this.id = id;
		this.message = message;
		this.from_general_uid = from_general_uid;
		this.to_general_uid = to_general_uid;
		this.date_reg = date_reg;
	}

}
