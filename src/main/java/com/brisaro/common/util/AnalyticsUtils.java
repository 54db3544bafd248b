/*
 * Static analytics calls that only write each event, with any value or amount, to the info log.
 * trackEvent goes through logEvent, and init only stores the context it is given.
 */
package com.brisaro.common.util;

import android.content.Context;

/**
 * Game analytics; there is no analytics service here, so it keeps the context and logs events.
 */
public final class AnalyticsUtils {
	public enum AnalyticsEvents {
		PLAY, SIT, VIRTUAL_GIFT_SENT
	}

	private static Context context;

	public static void logEvent(AnalyticsEvents event) {
		unnamed.Logger.info("AnalyticsUtils", "event " + event);
	}

	public static void trackEvent(AnalyticsEvents event) {
		logEvent(event);
	}

	/**
	 * The value here, and the amount in trackEventAmount, are only appended to the log text and
	 * are not kept anywhere.
	 */
	public static void trackEventValue(AnalyticsEvents event, long value) {
		unnamed.Logger.info("AnalyticsUtils", "event " + event + " value " + value);
	}

	public static void trackEventAmount(AnalyticsEvents event, long amount) {
		unnamed.Logger.info("AnalyticsUtils", "event " + event + " amount " + amount);
	}

	public static void init(Context appContext) {
		context = appContext;
	}
}
