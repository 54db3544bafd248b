package com.brisaro.common.platform.responses;

/**
 * FacebookCheckExistingUserRequest parses the platform's answer into it; no caller reads a member.
 */
public class ExtGeneralUserLightResponse {
}
