package com.brisaro.common.platform.responses;

/**
 * GetPhysicalStoreItemsRequest (as an array) parses the platform's answer into it; no caller reads a member.
 */
public class PhysicalStoreItem {
}
