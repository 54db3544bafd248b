package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;

/**
 * A store price point the player bought: what it gives and how much of it.
 */
public class CheckoutPricePointResponse {
	public VirtualGoodType virtual_good_type;
	/**
	 * This is a long, so amounts beyond the int range still fit.
	 */
	public long value;
}
