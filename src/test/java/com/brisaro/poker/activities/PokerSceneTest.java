package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import com.brisaro.common.platform.Constants;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;
import com.brisaro.poker.graphics.AllPrecomputations;
import com.brisaro.poker.graphics.Card;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The table as the lobby's play button opens it: a seat tapped on the table's surface, and the
 * dealt table drawn to target/table.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PokerSceneTest {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	/** Lets the scene's animations run, frame by frame, until the condition holds; whether it does. */
	static boolean animateUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 5000 && !condition.getAsBoolean(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return condition.getAsBoolean();
	}

	@Test
	public void seatTappedAndTheDealtTableDrawn() throws Exception {
		LoginActivity login = LoginActivityTest.openFromSplash();
		LoginActivityTest.click(login, R.id.loginAsGuestButton);
		MainMenuActivity lobby = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		Constants.BUTTONS_LAST_CLICK_TS = 0;
		lobby.playButton.performClick();
		Intent[] join = new Intent[1];
		idleUntil(() -> join[0] != null || (join[0] = shadowOf(lobby).getNextStartedActivity()) != null);
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class, join[0]).setup();
		PokerActivity table = controller.get();
		idleUntil(() -> table.gameThread.getScene() != null && table.gameThread.getScene().lastGameState != null);

		RectF seat = AllPrecomputations.SEAT_RECT[2];
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, seat.centerX(), seat.centerY(), 0);
			table.sceneView.dispatchTouchEvent(event);
			event.recycle();
		}
		idleUntil(() -> table.buyInDialog.isShowing());
		table.buyInDialog.buyInButton.performClick();
		assertTrue(animateUntil(() -> table.gameThread.getScene().pokerSceneState.playerCards[2][1].getState() == Card.State.VISIBLE_TURNED));
		// The scene's endless copy loop into the drawn state: Robolectric plays "endless" at most
		// twice, so it is started again for the frame.
		table.gameThread.getHandler().post(() -> table.gameThread.getScene().loopAnimator.start());
		int[] frames = {0};
		animateUntil(() -> ++frames[0] > 100);
		Bitmap bitmap = Bitmap.createBitmap((int) AllPrecomputations.WIDTH, (int) AllPrecomputations.HEIGHT, Bitmap.Config.ARGB_8888);
		table.sceneView.drawFrame(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/table.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) != Color.BLACK);
		controller.pause().stop().destroy();
	}
}
