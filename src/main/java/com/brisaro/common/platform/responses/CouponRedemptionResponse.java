package com.brisaro.common.platform.responses;

/**
 * CouponRedemptionRequest parses the platform's answer into it; no caller reads a member.
 */
public class CouponRedemptionResponse {
}
