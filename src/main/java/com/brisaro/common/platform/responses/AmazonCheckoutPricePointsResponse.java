package com.brisaro.common.platform.responses;

/**
 * GetAmazonCheckoutPricePointsRequest (and its by-SKU form) parses the platform's answer into it; no caller reads a member.
 */
public class AmazonCheckoutPricePointsResponse {
}
