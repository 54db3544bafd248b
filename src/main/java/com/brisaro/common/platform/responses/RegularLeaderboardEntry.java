package com.brisaro.common.platform.responses;

/**
 * GetTopTrophyWinnersRequest parses the platform's list into these; no caller reads a member.
 */
public class RegularLeaderboardEntry {
}
