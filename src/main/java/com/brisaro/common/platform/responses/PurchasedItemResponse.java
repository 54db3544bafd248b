package com.brisaro.common.platform.responses;

/**
 * GetUserPurchasesRequest (as an array) parses the platform's answer into it; no caller reads a member.
 */
public class PurchasedItemResponse {
}
