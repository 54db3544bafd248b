/*
 * Draws the bet slider's increment button and turns a press and release inside its rectangle into
 * a ClickListener call. onTouch keeps pressed true from a down inside the rectangle until the up.
 * draw reads pressed to choose the pressed bitmap, and draws the button only while both visible
 * and canBePressed are true.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class IncreaseButton extends TouchNode {
	public ClickListener listener;
	/**
	 * Every instance starts with the shared BET_SLIDER_ADD_RECT object, and transferTo does not
	 * copy it.
	 */
	public RectF rectangle = AllPrecomputations.BET_SLIDER_ADD_RECT;
	public boolean pressed;
	public String text;
	public Boolean visible;
	public Paint paint;
	public Boolean canBePressed;

	public IncreaseButton() {
		super();
		paint = new Paint();
		paint.setAntiAlias(true);
		visible = false;
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible && canBePressed) {
			Bitmap bitmap = pressed ? PokerResources.sliderIncrementPressedBitmap
					: PokerResources.sliderIncrementBitmap;
			canvas.drawBitmap(bitmap, rectangle.left, rectangle.top, paint);
		}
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
	public boolean onTouch(MotionEvent event) {
		// Once pressed, the gesture is completed even if visible turned false in between.
		if (!pressed && !visible)
			return false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (rectangle.contains(event.getX(), event.getY())) {
					pressed = true;
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (pressed)
					return true;
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (pressed) {
					pressed = false;
					// The click fires only when the finger lifts inside the rectangle and a
					// listener is set; the press is cleared either way.
					if (rectangle.contains(event.getX(), event.getY()) && listener != null)
						listener.onClick(event);
					return true;
				}
				break;
			}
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
	public void transferTo(GraphicsNode n) {
		IncreaseButton t = (IncreaseButton) n;
		t.listener = listener;
		t.text = text;
		t.visible = visible;
		t.canBePressed = canBePressed;
		t.pressed = pressed;
	}
}
