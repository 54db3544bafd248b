/*
 * Drives the app from its launcher screen onward with no input. Each activity runs until it starts
 * another or about three seconds of polling pass. Its window is then drawn to a PNG under
 * target/screens, and the next activity is built from the started intent. The run ends at the
 * first screen that starts nothing.
 */
package com.brisaro.poker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brisaro.poker.activities.SplashScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Plays the host: starts the launcher activity, follows each screen the app opens by itself while
 * the main looper runs, prints its name and saves its picture under target/screens/. The platform
 * stand-in runs on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	@Test
	public void run() throws Exception {
		File screens = new File("target/screens");
		screens.mkdirs();
		Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// screen numbers the files from 1, in the order the screens were reached.
		for (int screen = 1; activity != null; screen++) {
			Intent next = null;
			// Up to 300 rounds of idling the main looper and then sleeping 10 ms. The sleep gives
			// background threads time to post results, which the next idle then runs.
			for (int i = 0; i < 300 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
				next = shadowOf(activity).getNextStartedActivity();
			}
			View view = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			String name = activity.getClass().getSimpleName();
			// Files are named by order and class, e.g. 1-SplashScreen.png.
			try (FileOutputStream out = new FileOutputStream(new File(screens, screen + "-" + name + ".png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen " + screen + ": " + activity.getClass().getName());
			// Passes the started intent to the new activity so that its extras reach it.
			activity = next == null ? null : Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		}
	}
}
