package com.brisaro.common.platform.responses;

/**
 * RetrievePopUpRequest (and ClaimPopUpRequest) parses the platform's answer into it; no caller reads a member.
 */
public class PopupItemResponse {
}
