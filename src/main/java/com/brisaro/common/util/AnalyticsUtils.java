package com.brisaro.common.util;

import android.content.Context;

/**
 * Game analytics; there is no analytics service here, so it keeps the context and logs events.
 */
public final class AnalyticsUtils {
	public enum AnalyticsEvents {
		PLAY
	}

	private static Context context;

	public static void logEvent(AnalyticsEvents event) {
		unnamed.Logger.info("AnalyticsUtils", "event " + event);
	}

	public static void init(Context appContext) {
		context = appContext;
	}
}
