/*
 * Draws a tappable hand-meter panel and reports taps through a ClickListener. draw picks a base
 * bitmap from available and pressed. When available, it overlays the filled bitmap, clipped to a
 * strip anchored at the left whose width follows strength. onTouch sets and clears pressed, which
 * draw reads to show the pressed image. transferTo copies this node's state into another
 * HandMeter.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.MotionEvent;

import unnamed.Utilities;

public class HandMeter extends TouchNode {
	public ClickListener listener;
	public RectF rectangle, fillRect, collapsedRect;
	public boolean pressed;
	public Bitmap filledBitmap, emptyBitmap, emptyPressedBitmap, purchasedBitmap;
	public float strength;
	public Boolean visible, available, enabled;
	public Paint paint;

	public HandMeter() {
		super();
		paint = new Paint();
		paint.setAntiAlias(true);
		rectangle = AllPrecomputations.HAND_METER_RECT;
		fillRect = new RectF();
		// collapsedRect has zero width at the left edge of rectangle, so interpolating from it to
		// rectangle grows the fill from the left.
		collapsedRect = new RectF(rectangle.left, rectangle.top, rectangle.left, rectangle.bottom);
		emptyBitmap = PokerResources.handMeterEmpty;
		emptyPressedBitmap = PokerResources.handMeterEmptyPressed;
		filledBitmap = PokerResources.handMeterFilled;
		purchasedBitmap = PokerResources.handMeterPurchased;
		visible = true;
	}

	@Override
	public void draw(Canvas canvas) {
		// strength is the interpolation factor. With strength 0.5, fillRect runs from
		// rectangle.left to its horizontal midpoint, so half of the filled bitmap shows.
		Utilities.lerpRect(fillRect, collapsedRect, rectangle, strength);
		// This save pairs with the restore at the end, which undoes the clip below before other
		// nodes draw.
		canvas.save();
		if (visible && enabled) {
			Bitmap bitmap = available ? purchasedBitmap : (pressed ? emptyPressedBitmap : emptyBitmap);
			canvas.drawBitmap(bitmap, rectangle.left, rectangle.top, paint);
			if (available) {
				// From API 28 the platform rejects clip operations that can enlarge the clip, such
				// as REPLACE, so INTERSECT is used there and REPLACE on earlier versions.
				canvas.clipRect(fillRect, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Region.Op.INTERSECT
						: Region.Op.REPLACE);
				canvas.drawBitmap(filledBitmap, rectangle.left, rectangle.top, paint);
			}
			// The label is drawn while the clip is still active, so when available it only appears
			// where it falls inside fillRect.
			Utilities.drawCenteredTextArgb(AllPrecomputations.HEIGHT, canvas, paint, "HAND METER",
					AllPrecomputations.HAND_METER_TEXT_RECT, 255, 255, 255, 255, 13.0f);
		}
		canvas.restore();
	}

	public Boolean getAvailable() {
		return available;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public float getStrength() {
		return strength;
	}

	public boolean getVisible() {
		return visible;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// A gesture that started as a press is still finished even if the meter was hidden in the
		// meantime.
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
					// Lifting the finger outside rectangle ends the press without a click.
					if (rectangle.contains(event.getX(), event.getY()) && listener != null)
						listener.onClick(event);
					return true;
				}
				break;
			}
		}
		return false;
	}

	public void setAvailable(Boolean available) {
		this.available = available;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setOnClickListener(ClickListener listener) {
		this.listener = listener;
	}

	public void setStrength(float strength) {
		this.strength = strength;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	@Override
	public void transferTo(GraphicsNode n) {
		HandMeter t = (HandMeter) n;
		t.listener = listener;
		// set copies the coordinates into the target's own rectangle object instead of handing
		// over this reference.
		t.rectangle.set(rectangle);
		t.visible = visible;
		t.strength = strength;
		t.available = available;
		t.pressed = pressed;
		t.enabled = enabled;
		t.fillRect = fillRect;
	}
}
