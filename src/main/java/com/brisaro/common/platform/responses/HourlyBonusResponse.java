package com.brisaro.common.platform.responses;

/**
 * ClaimHourlyBonusRequest parses the platform's answer into it; no caller reads a member.
 */
public class HourlyBonusResponse {
}
