package com.brisaro.platform.responses;

import java.util.List;

/**
 * Gson-filled list; it stays null if the JSON has no accessoryTypes field.
 */
public class AccessoriesResponse {
	public List<AccessoryType> accessoryTypes;
}
