package com.brisaro.common.platform.responses;

/**
 * GetUserBalanceRequest parses the platform's answer into it; no caller reads a member.
 */
public class UserBalanceResponse {
}
