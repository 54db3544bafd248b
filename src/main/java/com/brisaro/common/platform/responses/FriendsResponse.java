package com.brisaro.common.platform.responses;

/**
 * GetSocialGiftFriendsRequest parses the platform's answer into it; no caller reads a member.
 */
public class FriendsResponse {
}
