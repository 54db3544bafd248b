/*
 * One purchasable price point with mutable public fields and a no-arg constructor, so an instance
 * starts zeroed or null and is filled field by field.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;

public class GoogleCheckoutPricePointResponse {

	public int id;
	public int game_id;
	public int game_sub_id;
	public int price_point_id;	
	public String mixed_price_point_id;	
	public String description;
	public float price;
	public VirtualGoodType virtual_good_type;
	public int value;
	public int includes_bonus_percentage;
	public int includes_bonus_value;
	public int bonus_months_gold_membership;

	public GoogleCheckoutPricePointResponse() {
	}
}
