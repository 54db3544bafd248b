package com.brisaro.common.util;

import android.content.Context;

/**
 * Game analytics; there is no analytics service here, so it keeps only the context.
 */
public final class AnalyticsUtils {
	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}
}
