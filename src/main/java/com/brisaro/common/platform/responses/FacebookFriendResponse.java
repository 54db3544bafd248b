/*
 * One friend entry: an id string, a display name and a checked flag.
 */
package com.brisaro.common.platform.responses;

public class FacebookFriendResponse {
	public String f_id;
	public String name;
	public boolean checked;
}
