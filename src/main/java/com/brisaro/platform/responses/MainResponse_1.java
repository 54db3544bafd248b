/*
 * Snapshot of one user keyed by general_uid: the raw code, userType, access code and name, level
 * and progress, chip and diamond balances with their bonuses, counters of new friend requests,
 * private messages and notifications, and lists of game servers, tapjoysResponse entries and
 * accepted invitations. All fields are final and set positionally by the one constructor. The
 * nested enum maps the int code to a named outcome.
 */
package com.brisaro.platform.responses;

import com.brisaro.platform.responses.enumerations.CrossAdResponse;
import com.brisaro.platform.responses.enumerations.InviteFriendsFacebookStatus;
import com.brisaro.platform.responses.enumerations.OnOrOffStatus;
import com.brisaro.platform.responses.enumerations.UserType;

import java.util.List;

public class MainResponse_1 {
	
	public enum MainResponse_1Code {
		SUCCESS,
		MISSING_FIELDS,
		GENERAL_USER_NOT_FOUND,
		UNRECOGNIZED;
		
		/**
		 * 200 gives SUCCESS, 101 GENERAL_USER_NOT_FOUND and 201 MISSING_FIELDS; any other value,
		 * such as 100, yields UNRECOGNIZED rather than an exception.
		 */
		public static MainResponse_1Code valueOf(int code) {
			switch (code) {
			
				case 200: return SUCCESS;
				
				case 101: return GENERAL_USER_NOT_FOUND;
				
				case 201: return MISSING_FIELDS;
				
				default: return UNRECOGNIZED;
			}
		}

	}
	
	public final int code;
	public final long general_uid;
	public final UserType userType;
	public final String access_code;
	public final String name;
	public final int level;
	public final float progress;
	public final int chips_bonus;
	/**
	 * chips and diamonds are long while chips_bonus and diamonds_bonus are int, so a bonus above
	 * Integer.MAX_VALUE cannot be held here.
	 */
	public final long chips;
	public final int diamonds_bonus;
	public final long diamonds;
	public final int gold_member;
	public final int new_friend_requests;
	public final int new_private_messages;
	public final int new_notifications;
	public final int cross_ads;
	public final int update_version;
	public final int reward_chips_invite_friend;
	public final OnOrOffStatus invite_friends_status;
	public final InviteFriendsFacebookStatus invite_friends_facebook_status;
	/**
	 * The lists and crossAdResponse are stored as given, not copied, so a caller that keeps and
	 * changes a passed list changes what this object shows; final only fixes the reference.
	 */
	public final List<GameServerResponse> gameServersResponse;
	public final List<TapjoyResponse> tapjoysResponse;
	public final CrossAdResponse crossAdResponse;
	public final List<InvitationAcceptedResponse> invitationsAcceptedResponse;
	
	/**
	 * Twenty-four positional parameters, many of them adjacent ints, in field order; swapping two,
	 * such as new_private_messages and new_notifications, still compiles and silently mislabels
	 * the counts.
	 */
	public MainResponse_1(int code, long general_uid, UserType userType,
			String access_code, String name, int level, float progress, int chips_bonus, long chips,
			int diamonds_bonus, long diamonds, int gold_member,
			int new_friend_requests, int new_private_messages,
			int new_notifications, int cross_ads, int update_version,
			int reward_chips_invite_friend,
			OnOrOffStatus invite_friends_status,
			InviteFriendsFacebookStatus invite_friends_facebook_status,
			List<GameServerResponse> gameServersResponse,
			List<TapjoyResponse> tapjoysResponse,
			CrossAdResponse crossAdResponse,
			List<InvitationAcceptedResponse> invitationsAcceptedResponse) {
		super();
		this.code = code;
		this.general_uid = general_uid;
		this.userType = userType;
		this.access_code = access_code;
		this.name = name;
		this.level = level;
		this.progress = progress;
		this.chips_bonus = chips_bonus;
		this.chips = chips;
		this.diamonds_bonus = diamonds_bonus;
		this.diamonds = diamonds;
		this.gold_member = gold_member;
		this.new_friend_requests = new_friend_requests;
		this.new_private_messages = new_private_messages;
		this.new_notifications = new_notifications;
		this.cross_ads = cross_ads;
		this.update_version = update_version;
		this.reward_chips_invite_friend = reward_chips_invite_friend;
		this.invite_friends_status = invite_friends_status;
		this.invite_friends_facebook_status = invite_friends_facebook_status;
		this.gameServersResponse = gameServersResponse;
		this.tapjoysResponse = tapjoysResponse;
		this.crossAdResponse = crossAdResponse;
		this.invitationsAcceptedResponse = invitationsAcceptedResponse;
	}

}
