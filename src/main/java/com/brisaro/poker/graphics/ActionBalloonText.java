/*
 * Draws a balloon that holds one line of text. When state is VISIBLE, draw fills a
 * half-transparent black rounded rectangle at AllPrecomputations.ACTION_BALLOON_RECT and centers
 * the text over it in opaque white. INVISIBLE draws nothing. State must be set before the first
 * draw, because a switch on a null enum throws.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;

public class ActionBalloonText extends GraphicsNode {
	private Paint paint = new Paint();

	public float progress;

	public enum State {
		INVISIBLE, VISIBLE
	}

	public State state;

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public String text;

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public void draw(Canvas c) {
		switch (state) {
		case INVISIBLE: {
			break;
		}
		case VISIBLE: {
			String text = this.text;

			// save and restore bracket the REPLACE clip, so the balloon's clip does not carry over
			// into later drawing on this canvas.
			c.save();

			paint.setAntiAlias(true);
			paint.setARGB(127, 0, 0, 0);
			c.clipRect(AllPrecomputations.ACTION_BALLOON_RECT, Region.Op.REPLACE);
			c.drawRoundRect(AllPrecomputations.ACTION_BALLOON_RECT, AllPrecomputations.ACTION_BALLOON_RADIUS,
					AllPrecomputations.ACTION_BALLOON_RADIUS, paint);
			Utilities.drawText(c, paint, text, AllPrecomputations.ACTION_BALLOON_RECT, 255, 255,
					255, 255, 20f);

			c.restore();
			break;
		}
		}
	}

}
