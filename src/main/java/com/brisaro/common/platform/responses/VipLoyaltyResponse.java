package com.brisaro.common.platform.responses;

/**
 * GetVipLoyaltyDetails parses the platform's answer into it; no caller reads a member.
 */
public class VipLoyaltyResponse {
}
