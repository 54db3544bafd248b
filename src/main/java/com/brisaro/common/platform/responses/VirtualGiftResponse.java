/*
 * Immutable holder for one virtual gift entry: the constructor copies its eight arguments straight
 * into public final fields, so values are fixed once built and readers access the fields directly.
 */
package com.brisaro.common.platform.responses;

import com.brisaro.common.platform.responses.enumerations.StatusAge;

public class VirtualGiftResponse {
		
	public final int id;
	public final String name;
	public final String category_name;
	public final int category_id;
	public final int specific_to_game_id;
	public final long value;
	public final long price;
	/**
	 * Age flag from StatusAge, either OLD or NEW; null is also accepted, since the constructor
	 * does no checks.
	 */
	public final StatusAge status;
	
	public VirtualGiftResponse(int id,
                               String name,
                               String category_name,
                               int category_id,
                               int specific_to_game_id,
                               long value,
                               long price,
                               StatusAge status) {
		this.id = id;
        this.name = name;
        this.category_name = category_name;
        this.category_id = category_id;
        this.specific_to_game_id = specific_to_game_id;
		this.value = value;
		this.price = price;
        this.status = status;
	}
}
