package com.brisaro.common.platform.responses;

/**
 * CheckOffersCompletedRequest parses the platform's answer into it; no caller reads a member.
 */
public class OfferWallResponse {
}
