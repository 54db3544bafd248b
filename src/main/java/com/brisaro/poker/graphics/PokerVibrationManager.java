/*
 * Gives haptic feedback for turn and timer events, but only while vibration is enabled in the
 * application settings. The system vibrator is fetched lazily on the first call and then kept in a
 * static field, so every later call reuses it.
 */
package com.brisaro.poker.graphics;

import android.content.Context;
import android.os.Vibrator;

import com.brisaro.common.CommonApplication;
import com.brisaro.poker.PokerApplication;

public class PokerVibrationManager
{
	public static Vibrator vibrator;
	
	public static void playPokerVibration(final VibrationType vibrationType)
	{
		if (PokerApplication.isVibrationEnabled())
		{
			// The service is looked up once and cached, so it is not fetched again on each turn or
			// timer tick.
			if (vibrator == null)
			{
				vibrator = (Vibrator) CommonApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
			}
	
			// Durations are in milliseconds, and they grow with urgency: 200 for the player's
			// turn, 300 and 400 as time runs out.
			switch (vibrationType)
			{
				case MY_TURN:
					vibrator.vibrate(200);
					break;
				
				case LITTLE_TIME_LEFT:
					vibrator.vibrate(300);
					break;
					
				case VERY_LITTLE_TIME_LEFT:
					vibrator.vibrate(400);
					break;
			}
		}
	}
	
	public enum VibrationType
	{
		MY_TURN, LITTLE_TIME_LEFT, VERY_LITTLE_TIME_LEFT;
	}
}
