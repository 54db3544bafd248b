/*
 * Three ways of inviting friends: two wall-post forms and app invitations.
 */
package com.brisaro.platform.responses.enumerations;

public enum InviteFriendsFacebookStatus {
	POST_WALL,
    POST_WALL_FRIENDS,
    APP_INVITATIONS;
}
