package com.brisaro.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A profile's statistics panel; each game fills it from the profile's JSON its own way.
 */
public abstract class StatisticsCommonView extends LinearLayout {
	public StatisticsCommonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Receives the profile as a raw JSON string; each subclass parses it itself.
	 */
	public abstract void setGeneralUserProfileResponse(String generalUserProfileResponseJson);
}
