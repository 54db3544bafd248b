/*
 * Client platforms with the id string that getId returns: ANDROID is "1" and IOS is "2".
 */
package com.brisaro.common.platform;

public enum PlatformId {
	
	ANDROID("1"), IOS("2");
	
	private final String id;
	
	private PlatformId(final String id) {
		this.id = id;
	}

	final public String getId() {
		return this.id;
	}
	
	public static PlatformId[] allPlatforms() {
		return new PlatformId[] { ANDROID, IOS };
	}
}
