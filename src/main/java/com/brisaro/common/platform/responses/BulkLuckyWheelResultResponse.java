package com.brisaro.common.platform.responses;

/**
 * GetLuckyWheelSpinRequest parses the platform's answer into it; no caller reads a member.
 */
public class BulkLuckyWheelResultResponse {
}
