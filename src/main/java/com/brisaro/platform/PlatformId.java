/*
 * Maps each platform to the string id that getId returns.
 */
package com.brisaro.platform;

public enum PlatformId {

	ANDROID("1"), IOS("2");

	private final String id;

	PlatformId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}
}
