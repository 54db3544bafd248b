/*
 * The half-pot button beside the bet slider draws a normal or pressed bitmap in a fixed rectangle
 * and reports a completed tap inside it to a ClickListener. It is drawn, and accepts new presses,
 * only when both visible and canBePressed are true.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class HalfPotButton extends TouchNode {

	public Boolean visible;
	public Boolean canBePressed;
	public boolean pressed;
	public Paint paint;
	public RectF bounds;
	public String text;
	public ClickListener listener;

	public HalfPotButton() {

		bounds = AllPrecomputations.BET_SLIDER_HALFPOT_RECT;
		paint = new Paint();
		paint.setAntiAlias(true);
		visible = false;
	}

	@Override
	public void draw(Canvas canvas) {

		// canBePressed is unboxed here, so it must be set before a visible draw; onTouch instead
		// treats null as false.
		if (!visible || !canBePressed) {
			return;
		}

		Bitmap bitmap = pressed ? PokerResources.sliderHalfPotPressedBitmap : PokerResources.sliderHalfPotBitmap;
		canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint);
	}

	public boolean getCanBePressed() {

		return canBePressed;
	}

	public String getText() {

		return text;
	}

	public boolean getVisible() {

		return visible;
	}

	@Override
	public boolean onTouch(MotionEvent motionEvent) {

		// Like drawing, touch needs both visible and canBePressed; a press already started still
		// finishes.
		if (!pressed && (!visible || !Boolean.TRUE.equals(canBePressed))) {
			return false;
		}

		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (bounds.contains(motionEvent.getX(), motionEvent.getY())) {
					pressed = true;
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pressed) {
					pressed = false;
					// A release outside the bounds ends the press without a click but still
					// consumes the event.
					if (bounds.contains(motionEvent.getX(), motionEvent.getY()) && listener != null) {
						listener.onClick(motionEvent);
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (pressed) {
					return true;
				}
				break;
		}

		return false;
	}

	public void setCanBePressed(Boolean canBePressed) {

		this.canBePressed = canBePressed;
	}

	public void setOnClickListener(ClickListener listener) {

		this.listener = listener;
	}

	public void setText(String text) {

		this.text = text;
	}

	public void setVisible(Boolean visible) {

		this.visible = visible;
	}

	@Override
	public void transferTo(GraphicsNode other) {

		// The pressed flag is copied so that a gesture in progress carries over; bounds and
		// listener stay with out.
		HalfPotButton out = (HalfPotButton) other;
		out.text = this.text;
		out.visible = this.visible;
		out.canBePressed = this.canBePressed;
		out.pressed = this.pressed;
	}
}
