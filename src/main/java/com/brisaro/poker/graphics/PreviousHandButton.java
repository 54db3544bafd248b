/*
 * Draws the previous-hand button in one of three looks, normal, pressed or disabled, and reports a
 * press and release inside its rectangle as a click. It starts visible and enabled. Only the
 * enabled look gets a drop shadow, and the shadow is larger while pressed. transferTo copies the
 * listener, the rectangle's values and the flags to the drawing thread's copy.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class PreviousHandButton extends TouchNode
{
	public RectF rect;
	
	// Variables that are transfered between updating and drawing thread
	public Boolean visible;
	public boolean pressed;
	public boolean enabled;
	
	public Paint paint;
	public ClickListener listener;

	public PreviousHandButton()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		
		this.rect = AllPrecomputations.PREVIOUSHAND_BUTTON_RECT;
		visible = true;
		enabled = true;
	}
	
	@Override
	public void draw(Canvas c)
	{ 
		if (!visible) return;
		
		if (enabled)
		{
			// The shadow radius depends on the pressed state, while the x/y offsets always use the
			// pressed size. The colour 0x77000000 is half-transparent black.
			paint.setShadowLayer(
					pressed ? AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE : AllPrecomputations.UPPER_ITEMS_NORMAL_SHADOW_SIZE, 
					AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE, AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE, 0x77000000);
			Bitmap b;
			
			if (pressed)
			{
				b = PokerResources.previousHand_pressed;
			} 
			else
			{
				b = PokerResources.previousHand_normal;
			}
			
			c.drawBitmap(b, rect.left, rect.top, paint);
			// The shadow is removed right after the draw so it does not stay on this paint.
			paint.clearShadowLayer();
		}
		else if (!enabled)
		{
			// The disabled look uses its own bitmap and no shadow.
			Bitmap b;
			b = PokerResources.previousHand_disabled;
			
			c.drawBitmap(b, rect.left, rect.top, paint);
			
			paint.clearShadowLayer();
		}
	
		return;
	}

	@Override
	public boolean onTouch(MotionEvent event)
	{
		// A hidden button ignores every event, even in the middle of a press.
		if (!visible)
			return false;
		
		// Visible is already true here, so this only rejects events while the button is disabled.
		if (!pressed && !visible || !enabled) 
		{
			return false;
		}
		
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
			{
				if (rect.contains(event.getX(), event.getY()))
				{
					pressed = true;
					return true;
				}
			}
			break;
			
			case MotionEvent.ACTION_UP:
			{
				if (pressed)
				{
					pressed = false;
					
					// The click fires only when the finger lifts inside the rectangle. The release
					// is consumed and the pressed flag is cleared either way.
					if (rect.contains(event.getX(), event.getY())) 
					{
						if (listener != null)
						{
							listener.onClick(event);
						}
					}
					
					return true;
				}
			}
			break;
			
			case MotionEvent.ACTION_MOVE:
			{
				// Moves are consumed for as long as the press lasts.
				if (pressed) 
				{
					return true;
				}
			}
			break;
		}
		
		return false;
	}

	public void setOnClickListener(ClickListener listener)
	{
		this.listener = listener;
	}
	
	public void setVisible(Boolean visible) 
	{
		this.visible = visible;
	}

	public boolean getVisible()
	{
		return visible;
	}

	@Override
	public void transferTo(GraphicsNode out)
	{
		PreviousHandButton that = (PreviousHandButton)out;

		that.listener = listener;
		// set copies the four edges into the target's own rectangle object rather than replacing
		// the reference.
		that.rect.set(rect);
		that.visible = visible;
		that.pressed = pressed;
		that.enabled = enabled;	
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
