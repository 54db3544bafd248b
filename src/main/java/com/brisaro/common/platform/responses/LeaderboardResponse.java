package com.brisaro.common.platform.responses;

/**
 * GetLeaderboardsRequest parses the platform's answer into it; no caller reads a member.
 */
public class LeaderboardResponse {
}
