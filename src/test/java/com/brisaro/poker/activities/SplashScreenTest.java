package com.brisaro.poker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.GameSubId;
import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.TestPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.PopupStrings;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void startUpTasksEndAndSplashFinishesLoading() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		PokerApplication app = PokerApplication.instance;
		CommonApplication.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);

		idleUntil(() -> splash.progressBar.getVisibility() == View.GONE);
		assertTrue(app.isInitialized());
		assertTrue(Constants.DEVICE_SCREEN_WIDTH >= Constants.DEVICE_SCREEN_HEIGHT && Constants.DEVICE_SCREEN_HEIGHT > 0);
		assertNotNull(app.prefs);
		assertTrue(CommonApplication.isSoundEffectsEnabled());
		assertNotNull(app.connectivityManager);
		assertEquals(GameSubId.ABZORBA_ANDROID, Constants.GAME_SUB_ID);
		assertNotNull(app.aleoBoldFont);
		assertNotNull(app.getRobotoSlabBoldFont());
		assertNotNull(app.getHttpClient());
		assertNotNull(app.pendingSet);
		assertTrue(app.getStringPref(PopupStrings.fcm_token_pref_key, "").length() > 0);
		// No Play services here: the advertising id fails and the alternative id is taken
		idleUntil(() -> Constants.UDID != null);
	}
}
