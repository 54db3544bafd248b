/*
 * Immutable holder for one purchasable price point: every field is final and set once by the
 * constructor, with no checks, so a null description or virtual_good_type is stored as is.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;

public class PaypalPricePointResponse {
	
	public final int id;
	public final int price_point_id;
	public final VirtualGoodType virtual_good_type;
	public final int game_id;
	public final String description;
	/**
	 * price is a float, so a decimal amount is held only approximately; 0.1f, for instance, is not
	 * exactly one tenth.
	 */
	public final float price;
	public final int value;
	public final int bonus_value;
	public final int bonus_months_gold_membership;

	public PaypalPricePointResponse(int id, int price_point_id,
			VirtualGoodType virtual_good_type, int game_id, String description,
			float price, int value, int bonus_value,
			int bonus_months_gold_membership) {
		super();
		this.id = id;
		this.price_point_id = price_point_id;
		this.virtual_good_type = virtual_good_type;
		this.game_id = game_id;
		this.description = description;
		this.price = price;
		this.value = value;
		this.bonus_value = bonus_value;
		this.bonus_months_gold_membership = bonus_months_gold_membership;
	}

}
