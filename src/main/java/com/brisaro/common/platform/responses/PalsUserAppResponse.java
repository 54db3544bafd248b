package com.brisaro.common.platform.responses;

/**
 * One of the pals apps offered to the player: its id, title, game id (none for an outside app),
 * whether it is installed here and whether the player accepted its terms.
 */
public class PalsUserAppResponse {
	public String palsAppId;
	public String title;
	/**
	 * Boxed, so it can be null; unboxing a null throws NullPointerException.
	 */
	public Integer gameId;
	public boolean localInstalled;
	public boolean gtcAccepted;
}
