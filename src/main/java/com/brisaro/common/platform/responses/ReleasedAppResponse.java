package com.brisaro.common.platform.responses;

/**
 * One of the maker's released games, as the login response lists them.
 */
public class ReleasedAppResponse {
	/**
	 * There is no constructor; fields stay 0 or null until filled.
	 */
	public int released_game_id;
	public String released_game_package;
	public String url;
}
