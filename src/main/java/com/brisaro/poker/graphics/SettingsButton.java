/*
 * Draws the in-game settings button with a drop shadow and turns a press followed by a release
 * inside its rectangle into one click callback. onTouch follows a gesture across ACTION_DOWN,
 * ACTION_MOVE and ACTION_UP using the pressed flag. draw reads the same flag to choose the pressed
 * bitmap and shadow. transferTo copies this state into another SettingsButton.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class SettingsButton extends TouchNode {

	public Paint paint;
	public boolean pressed;
	public RectF bounds;
	public ClickListener listener;
	public Boolean visible;

	public SettingsButton() {
		paint = new Paint();
		paint.setAntiAlias(true);
		// bounds is the precomputed RectF itself, not a copy, so bounds.set in transferTo writes
		// into that shared rectangle.
		bounds = AllPrecomputations.SETTINGS_BUTTON_RECT;
		visible = true;
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			// Only the shadow radius depends on pressed; both offsets always use the pressed size.
			// The layer is cleared after drawing so later use of this paint draws without it.
			paint.setShadowLayer(pressed ? AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE
					: AllPrecomputations.UPPER_ITEMS_NORMAL_SHADOW_SIZE,
					AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE,
					AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE, 0x77000000);
			canvas.drawBitmap(pressed ? PokerResources.in_game_settings_pressed : PokerResources.in_game_settings,
					AllPrecomputations.SETTINGS_BUTTON_RECT.left, AllPrecomputations.SETTINGS_BUTTON_RECT.top, paint);
			paint.clearShadowLayer();
		}
	}

	public boolean getVisible() {
		return visible;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// A hidden button ignores new touches, but a press already under way still runs to
		// ACTION_UP so pressed is reset.
		if (!pressed && !visible)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (bounds.contains(event.getX(), event.getY())) {
				pressed = true;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressed)
				return true;
			break;
		case MotionEvent.ACTION_UP:
			// A release outside bounds cancels the click yet still consumes the event and clears
			// pressed.
			if (pressed) {
				pressed = false;
				if (bounds.contains(event.getX(), event.getY()) && listener != null)
					listener.onClick(event);
				return true;
			}
			break;
		}
		return false;
	}

	public void setOnClickListener(ClickListener listener) {
		this.listener = listener;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	@Override
	public void transferTo(GraphicsNode node) {
		SettingsButton nodeAsSettingsButton = (SettingsButton) node;
		nodeAsSettingsButton.listener = listener;
		nodeAsSettingsButton.bounds.set(bounds);
		nodeAsSettingsButton.visible = visible;
		nodeAsSettingsButton.pressed = pressed;
	}

}
