/*
 * Spins an eight-section wheel and asks it to stop on section 5 with a 0.1 offset. It then steps
 * the wheel until it rests and checks that it stopped exactly there.
 */
package com.brisaro.common.luckywheel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.brisaro.poker.TestPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.WheelItem;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
	@BeforeClass
	public static void platform() throws Exception {
		TestPlatform.start();
	}

	@Test
	public void aSpinSlowsToAStopWithTheWonSectionAtTheTop() {
		ArrayList<WheelItem> items = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			items.add(new WheelItem(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), (i + 1) + "K"));
		}
		Wheel wheel = new Wheel(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), items);
		wheel.setAngularVelocity(12f);
		// 45 steps of 1/60 s give 0.75 s of free spin before the stop is prepared.
		for (int i = 0; i < 45; i++) {
			wheel.advance(1 / 60f);
		}

		wheel.prepareStop(5, 0.1f);
		for (int i = 0; i < 10000 && wheel.getAngularVelocity() > 1e-4f; i++) {
			// Caps each step at the time left until zero velocity, which is velocity over the
			// negated deceleration. The last step therefore lands at rest without overshooting;
			// 10000 bounds the loop.
			wheel.advance(Math.min(1 / 60f, wheel.getAngularVelocity() / -wheel.angularAcceleration));
		}

		assertEquals(0f, wheel.getAngularVelocity(), 1e-3f);
		assertEquals(5 * wheel.sectionAngle + 0.1, wheel.rotation, 1e-2);
	}
}
