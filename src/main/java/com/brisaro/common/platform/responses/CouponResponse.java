package com.brisaro.common.platform.responses;

/**
 * ClaimCouponRequest (and its Walmart form) parses the platform's answer into it; no caller reads a member.
 */
public class CouponResponse {
}
