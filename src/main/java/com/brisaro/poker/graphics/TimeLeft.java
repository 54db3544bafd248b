/*
 * Circular turn timer: an outlined oval, a coloured ring whose length follows timeLeft, and the
 * seconds count in the centre, all faded by opacity. All values arrive through the setters. draw
 * keeps no timing of its own and renders only in the VISIBLE state.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import unnamed.Utilities;

public class TimeLeft extends GraphicsNode {

	public enum State {
		VISIBLE, INVISIBLE;
		public static State[] all() {
			return new State[] { VISIBLE, INVISIBLE };
		}
	}

	public static final int greenColor = Color.argb(85, 0, 180, 0);
	public static final int transparentColor = Color.argb(0, 0, 0, 0);

	public Paint paint, outlinePaint;
	public RectF ovalRect, arcRect;
	public final float strokeWidth;
	public State state = State.INVISIBLE;
	public float timeLeft;
	public float opacity;
	public float angle;
	public int secondsLeft;

	public TimeLeft() {
		this.paint = new Paint();
		this.ovalRect = AllPrecomputations.TIME_LEFT_RECT;
		this.paint.setAntiAlias(true);
		// The ring's thickness is one tenth of the oval's width, and arcRect is inset by 1.5
		// stroke widths so the ring sits inside the outline.
		strokeWidth = ovalRect.width() / 10;
		arcRect = new RectF(ovalRect.left + strokeWidth * 3f / 2f, ovalRect.top + strokeWidth * 3f / 2f, ovalRect.right
				- strokeWidth * 3f / 2f, ovalRect.bottom - strokeWidth * 3f / 2f);
		outlinePaint = new Paint();
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeWidth(AllPrecomputations.get(0.0023148148f));
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.argb(255, 0, 123, 144));
	}

	@Override
	public void draw(Canvas canvas) {
		switch (state) {
		case VISIBLE:
			// Each colour is blended with 0x00000000 weighted by 1 - opacity.
			outlinePaint.setColor(Utilities.blendColorsKeepAlpha(Color.argb(255, 0, 123, 144), 0x00000000, 1f - opacity));
			canvas.drawOval(ovalRect, outlinePaint);
			angle = 360f * timeLeft;
			int startColor = greenColor;
			int finalColor = Utilities.shiftHue(startColor, 0f, timeLeft);
			paint.setColor(Utilities.blendColorsKeepAlpha(finalColor, 0x00000000, 1f - opacity));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			// Android measures angles clockwise from 3 o'clock, so the arc starts at angle - 90
			// and sweeps back up to the top. timeLeft 0.25 gives start 0 and sweep 270; 0 draws
			// the full ring and 1 draws nothing.
			canvas.drawArc(arcRect, angle - 90f, 360f - angle, false, paint);
			// The style goes back to FILL so the number is drawn solid with the same paint.
			paint.setStyle(Paint.Style.FILL);
			Utilities.drawCenteredText(AllPrecomputations.HEIGHT, canvas, paint, Integer.toString(secondsLeft),
					ovalRect, Utilities.blendColorsKeepAlpha(0xffffffff, 0x00000000, 1f - opacity), 18f);
			break;
		case INVISIBLE:
			break;
		}
	}

	public float getOpacity() {
		return opacity;
	}

	public int getSecondsLeft() {
		return secondsLeft;
	}

	public State getState() {
		return state;
	}

	public float getTimeLeft() {
		return timeLeft;
	}

	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}

	public void setSecondsLeft(int secondsLeft) {
		this.secondsLeft = secondsLeft;
	}

	public void setState(State state) {
		this.state = state;
	}

	public void setTimeLeft(float timeLeft) {
		this.timeLeft = timeLeft;
	}

	@Override
	public void transferTo(GraphicsNode node) {
		TimeLeft nodeAsTimeLeft = (TimeLeft) node;
		// Only the changing values are copied; angle needs no copy because draw recomputes it.
		nodeAsTimeLeft.state = state;
		nodeAsTimeLeft.timeLeft = timeLeft;
		nodeAsTimeLeft.opacity = opacity;
		nodeAsTimeLeft.secondsLeft = secondsLeft;
	}
}
