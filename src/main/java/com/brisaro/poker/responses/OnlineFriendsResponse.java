package com.brisaro.poker.responses;

import java.util.List;

/**
 * The player's friends who are online, pushed to the lobby as JSON.
 */
public class OnlineFriendsResponse {
	public int code;
	/**
	 * Has no initialiser, so it is null until assigned; check before iterating.
	 */
	public List<OnlineFriends> onlineFriends;
}
