/*
 * Maps each sub-id to a string; AMAZON and PRO share "1".
 */
package com.brisaro.platform;

public enum GameSubId {

	ANDROID("0"), AMAZON("1"), PRO("1");

	private final String id;

	GameSubId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}
}
