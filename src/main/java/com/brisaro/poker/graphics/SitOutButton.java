/*
 * Draws the in-game sit-out button, a bitmap with a drop shadow, and reports a press and release
 * inside its rectangle as one click. The pressed flag links the two halves: onTouch sets it on
 * ACTION_DOWN inside bounds and clears it on ACTION_UP, and draw uses it to pick the pressed
 * bitmap and a larger shadow radius. transferTo hands listener, bounds, visibility and press state
 * to another SitOutButton.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class SitOutButton extends TouchNode {

	public Paint paint;
	public boolean pressed;
	public RectF bounds;
	public ClickListener listener;
	public Boolean visible;

	public SitOutButton() {
		paint = new Paint();
		paint.setAntiAlias(true);
		// This is the same RectF object as the precomputed constant, so transferTo's bounds.set
		// changes that constant's values.
		bounds = AllPrecomputations.SIT_OUT_BUTTON_RECT;
		visible = true;
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			paint.setShadowLayer(pressed ? AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE
					: AllPrecomputations.UPPER_ITEMS_NORMAL_SHADOW_SIZE,
					AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE,
					AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE, 0x77000000);
			// Position comes from the precomputed rectangle rather than from bounds, so changing
			// bounds moves only the touch area.
			canvas.drawBitmap(pressed ? PokerResources.in_game_exit_pressed : PokerResources.in_game_exit,
					AllPrecomputations.SIT_OUT_BUTTON_RECT.left, AllPrecomputations.SIT_OUT_BUTTON_RECT.top, paint);
			paint.clearShadowLayer();
		}
	}

	public boolean getVisible() {
		return visible;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// Once pressed, the button keeps handling the gesture even if it is hidden meanwhile, so
		// the press can end cleanly.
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
			if (pressed) {
				pressed = false;
				// The click fires only if the finger is released still inside bounds; the event is
				// consumed either way.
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
		SitOutButton nodeAsSitOutButton = (SitOutButton) node;
		nodeAsSitOutButton.listener = listener;
		nodeAsSitOutButton.bounds.set(bounds);
		nodeAsSitOutButton.visible = visible;
		nodeAsSitOutButton.pressed = pressed;
	}

}
