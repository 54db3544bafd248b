/*
 * Wraps the list of accessory types returned by one call.
 */
package com.brisaro.common.platform.responses;

import java.util.List;

public class AccessoryTypesResponse {
	public List<AccessoryType> accessoryTypes;
}
