/*
 * Checks that the splash screen finishes the application's start-up work and hands over to the
 * login screen, using idleUntil, which other tests import, to drive the main looper until a
 * condition holds. The condition is polled between looper idles, and the final assertion fails the
 * test if it never held.
 */
package com.brisaro.poker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brisaro.common.platform.Constants;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.TestPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// The 500 rounds of a 10 ms sleep add up to five seconds of sleeping, plus the time each
		// idle takes; a condition that is already true runs no round at all.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void startUpTasksEndAndSplashOpensTheLogin() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent[] next = new Intent[1];
		// getNextStartedActivity consumes the intent it returns, so the intent is kept in next[0];
		// otherwise the re-check in idleUntil's final assertion would read null and fail.
		idleUntil(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertTrue(PokerApplication.instance.isInitialized());
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		// No Play services here: the advertising id fails and the alternative id is taken
		idleUntil(() -> Constants.UDID != null);
	}
}
