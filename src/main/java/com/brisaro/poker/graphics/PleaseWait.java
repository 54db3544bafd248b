/*
 * Shows a grey message centred in PLEASE_WAIT_RECT, fully opaque, while state is VISIBLE, and
 * nothing otherwise. The text and state are set from outside, and transferTo copies both into
 * another PleaseWait.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

import unnamed.Utilities;

public class PleaseWait extends GraphicsNode {
	public PleaseWait() {
		super();
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public final void drawText(Canvas canvas, String text, final int alpha) {
		canvas.save();
		// The colour is a fixed grey at size 30; only the alpha is chosen by the caller.
		Utilities.drawCenteredTextArgb(AllPrecomputations.HEIGHT, canvas, paint, text, AllPrecomputations.PLEASE_WAIT_RECT, alpha
				, 0xb2, 0xb2, 0xb2, 30.0f);
		canvas.restore();
	}

	/**
	 * state starts null, so draw shows nothing until setState has been called.
	 */
	public State state;
	public String text;
	public Paint paint;

	@Override
	public void draw(Canvas canvas) {
		if (state == null) {
			return;
		}
		switch (state) {
			case VISIBLE:
				drawText(canvas, text, 0xff);
				break;
			default:
				break;
		}
	}

	public State getState() {
		return state;

	}

	public String getText() {
		return text;

	}

	public void setState(final State state) {
		this.state = state;
	}

	public void setText(final String text) {
		this.text = text;
	}

	@Override
	public void transferTo(GraphicsNode n) {
		// The cast throws ClassCastException if n is a different node type.
		PleaseWait p = (PleaseWait) n;
		p.state = state;
		p.text = text;
	}

	public static enum State {
		INVISIBLE, VISIBLE
	}

}
