package com.brisaro.common.platform.responses;

/**
 * Held by CommonApplication as a type only.
 */
public class ScratchesResponse {
}
