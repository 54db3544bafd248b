package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.PokerActivityTest.animateUntil;
import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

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

import java.io.FileOutputStream;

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

	@Test
	public void theDealtTableDrawn() throws Exception {
		ActivityController<PokerActivity> controller = Robolectric.buildActivity(PokerActivity.class, PokerActivityTest.lobbyJoin(PokerActivityTest.PLAY)).setup();
		PokerActivity table = controller.get();
		idleUntil(() -> table.gameThread.getScene() != null && table.gameThread.getScene().lastGameState != null);
		PokerActivityTest.sit(table, 2);
		animateUntil("cards shown", () -> table.gameThread.getScene().pokerSceneState.playerCards[2][1].getState() == Card.State.VISIBLE_TURNED);
		// The scene's endless copy loop into the drawn state: Robolectric plays "endless" at most
		// twice, so it is started again for the frame.
		table.gameThread.getHandler().post(() -> table.gameThread.getScene().loopAnimator.start());
		int[] frames = {0};
		animateUntil("frames", () -> ++frames[0] > 100);
		Bitmap bitmap = Bitmap.createBitmap((int) AllPrecomputations.WIDTH, (int) AllPrecomputations.HEIGHT, Bitmap.Config.ARGB_8888);
		table.sceneView.drawFrame(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/table.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) != Color.BLACK);
		controller.pause().stop().destroy();
	}
}
