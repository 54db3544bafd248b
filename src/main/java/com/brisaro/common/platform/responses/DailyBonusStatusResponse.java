package com.brisaro.common.platform.responses;

/**
 * GetDailyBonusStatusDetails parses the platform's answer into it; no caller reads a member.
 */
public class DailyBonusStatusResponse {
}
