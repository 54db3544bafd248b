/*
 * Shows a pot-size bet shortcut button on the bet slider and turns a press and release inside its
 * rectangle into a click. The drawing thread receives text, visibility, pressability and pressed
 * state through transferTo. The button is drawn only while it is both visible and pressable, using
 * the pressed bitmap while a touch is held.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class PotButton extends TouchNode
{
	/**
	 * Precomputed slider rectangle, used both for drawing and for hit testing.
	 */
	public RectF rect;
	
	// Variables that are transfered between updating and drawing thread
	public String text;
	public Boolean visible;
	public Boolean canBePressed;
	public boolean pressed;
	
	public Paint paint;
	public ClickListener listener;

	public PotButton()
	{
		this.rect = AllPrecomputations.BET_SLIDER_POT_RECT;
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// The button starts hidden. canBePressed starts null until it is set.
		visible = false;
	}
	
	@Override
	public void draw(Canvas c)
	{
		if (!visible || !canBePressed)
			return;
		
		Bitmap b;
		
		if (pressed)
		{
			b = PokerResources.sliderPotPressedBitmap;
		} 
		else
		{
			b = PokerResources.sliderPotBitmap;
		}
		
		c.drawBitmap(b, rect.left, rect.top, paint);
	
		return;
	}

	@Override
	public boolean onTouch(MotionEvent event)
	{
		// Once a press has started, events keep flowing even if the button is hidden or disabled,
		// so the release can clear the pressed flag. Boolean.TRUE.equals treats a null
		// canBePressed as false.
		if (!pressed && (!visible || !Boolean.TRUE.equals(canBePressed))) 
		{
			return false;
		}
		
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
			{
				// A down event outside the rectangle is not consumed, so other nodes can take it.
				if (rect.contains(event.getX(), event.getY()))
				{
					pressed = true;
					return true;
				}
			}
			break;
			
			case MotionEvent.ACTION_UP:
			{
				// The click fires only if the finger lifts inside the rectangle. The release is
				// consumed either way, and pressed is cleared.
				if (pressed)
				{
					pressed = false;
					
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
			
			// Moves are consumed while pressed so no other node reacts to this gesture.
			case MotionEvent.ACTION_MOVE:
			{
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

	public void setText(String t)
	{
		this.text = t;
	}
	
	public String getText()
	{
		return text;
	}
	
	
	public void setCanBePressed(Boolean canBePressed) {
		this.canBePressed = canBePressed;
	}

	public boolean getCanBePressed() {
		return canBePressed;
	}
	
	public boolean getVisible()
	{
		return visible;
	}

	/**
	 * Copies only the fields shared between threads. The listener, rectangle and paint are not
	 * copied.
	 */
	@Override
	public void transferTo(GraphicsNode out)
	{
		PotButton that = (PotButton)out;
		that.text = text;
		that.visible = visible;
		that.canBePressed = canBePressed;
		that.pressed = pressed;
	}

	

}
