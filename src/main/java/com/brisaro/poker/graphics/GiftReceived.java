/*
 * Animates one seat's gift bitmap. In FADE_IN the new gift grows at the sender's seat while any
 * previous gift shrinks away, then flies to this seat's gift position. VISIBLE shows it at rest,
 * and FADE_OUT shrinks and fades it in place. A caller sets state, from, both bitmaps and
 * progress, and draw reads them each frame.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import unnamed.Utilities;

public class GiftReceived extends GraphicsNode {

	public State state;
	public float progress; // [0...1]
	public Paint paint;
	public Matrix matrix;
	public int from;
	public PointF giftCenter;
	public PointF currentPosition;
	public Bitmap oldGift;
	public Bitmap currentGift;

	public GiftReceived(int nonScrewedSeatIndex) {

		paint = new Paint();
		paint.setAntiAlias(true);
		matrix = new Matrix();

		// giftCenter is fixed per seat here, and transferTo does not copy it.
		giftCenter = AllPrecomputations.GIFT_CENTERS[nonScrewedSeatIndex];
		currentPosition = new PointF();
	}

	// Draws the current gift scaled around the given center and, if requested,
	// the old gift fading out at the gift position.
	public final void drawCrossfade(Canvas canvas, Paint paint, PointF center, float relativeAnimationProgress, int newGiftAlpha, boolean showOldGift) {

		// The alpha set here stays on the passed paint after the call returns.
		paint.setAlpha(newGiftAlpha);
		canvas.save();
		// Translating by half the bitmap size puts its center on center, and scaling about the
		// bitmap's own middle keeps it centered as it grows or shrinks.
		canvas.translate(center.x - currentGift.getWidth() / 2.0f, center.y - currentGift.getHeight() / 2.0f);
		canvas.scale(relativeAnimationProgress, relativeAnimationProgress, currentGift.getWidth() / 2.0f, currentGift.getHeight() / 2.0f);
		canvas.drawBitmap(currentGift, matrix, paint);
		canvas.restore();

		if (showOldGift) {
			// The old gift gets the complementary alpha and scale. At FADE_IN progress 0.25 the
			// new gift is at scale 0.5 and alpha 127, and the old gift at scale 0.5 and alpha 128.
			paint.setAlpha(0xff - newGiftAlpha);
			canvas.save();
			canvas.translate(giftCenter.x - oldGift.getWidth() / 2.0f, giftCenter.y - oldGift.getHeight() / 2.0f);
			canvas.scale(1 - relativeAnimationProgress, 1 - relativeAnimationProgress, oldGift.getWidth() / 2.0f, oldGift.getHeight() / 2.0f);
			canvas.drawBitmap(oldGift, matrix, paint);
			canvas.restore();
		}
	}

	@Override
	public void draw(Canvas canvas) {

		// Every state other than INVISIBLE needs currentGift set, and FADE_IN also needs from to
		// index SEAT_CENTER.
		switch (state) {
			case INVISIBLE:
				break;
			case VISIBLE:
				drawCrossfade(canvas, paint, giftCenter, 1.0f, 0xff, false);
				break;
			case FADE_IN: {
				if (progress <= 0.5f) {
					final float relativeAnimationProgress0To05 = progress;
					float relativeAnimationProgress = relativeAnimationProgress0To05 / 0.5f;
					int alpha = (int) (relativeAnimationProgress0To05 * 0xff / 0.5f);
					PointF center = AllPrecomputations.SEAT_CENTER[from];
					drawCrossfade(canvas, paint, center, relativeAnimationProgress, alpha, oldGift != null);
				} else {
					// The new gift stays at full size and moves in a straight line from the
					// sender's seat center to giftCenter, halfway at progress 0.75. The old gift
					// gets alpha 0 and scale 0, so it shows nothing.
					final float progress05To1 = progress - 0.5f;
					float relativeAnimationProgress = progress05To1 / 0.5f;
					Utilities.lerpPoint(currentPosition, AllPrecomputations.SEAT_CENTER[from], giftCenter, relativeAnimationProgress);
					drawCrossfade(canvas, paint, currentPosition, 1.0f, 0xff, oldGift != null);
				}
				break;
			}
			case FADE_OUT:
				// Example: progress 0.4 gives scale 0.6 and alpha 153.
				drawCrossfade(canvas, paint, giftCenter, 1.0f - progress, (int) (0xff - progress * 0xff), false);
				break;
		}
	}

	public Bitmap getCurrentGift() {

		return currentGift;
	}

	public int getFrom() {

		return from;
	}

	public Bitmap getOldGift() {

		return oldGift;
	}

	public float getProgress() {

		return progress;
	}

	public State getState() {

		return state;
	}

	public void setCurrentGift(Bitmap currentGift) {

		this.currentGift = currentGift;
	}

	public void setFrom(int from) {

		this.from = from;
	}

	public void setOldGift(Bitmap oldGift) {

		this.oldGift = oldGift;
	}

	public void setProgress(float progress) {

		this.progress = progress;
	}

	public void setState(State state) {

		this.state = state;
	}

	@Override
	public void transferTo(GraphicsNode other) {

		GiftReceived out = (GiftReceived) other;
		out.state = this.state;
		out.from = this.from;
		out.oldGift = this.oldGift;
		out.currentGift = this.currentGift;
		out.progress = this.progress;
	}

	public enum State {

		INVISIBLE, VISIBLE, FADE_IN, FADE_OUT;

		public static State[] allValues() {
			return new State[] {
					INVISIBLE, VISIBLE, FADE_IN, FADE_OUT
			};
		}
	}
}
