package com.brisaro.common.platform;

public enum GameSubId {

	/**
	 * Ids need not be unique: ABZORBA_AMAZON and ABZORBA_AMAZON_PRO both return 1.
	 */
	ABZORBA_ANDROID("0"), ABZORBA_AMAZON("1"), ABZORBA_AMAZON_PRO("1"), ABZORBA_ANDROID_CLASSIC("2"), TANGO("3");

	private final String id;

	GameSubId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final int getIntId() {
		// The string must parse as a number. Equal ids give equal ints, so both Amazon entries
		// give 1.
		return Integer.parseInt(id);
	}
}
