package com.brisaro.common.platform.responses;

/**
 * GetSocialGiftsListRequest parses the platform's answer into it; no caller reads a member.
 */
public class SocialGiftsResponse {
}
