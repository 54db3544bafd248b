/*
 * Shows a quarter-pot bet shortcut button on the bet slider, with a normal and a pressed bitmap,
 * and reports a press released inside its rectangle as a click. It is drawn only while it is both
 * visible and pressable. Text, visibility, pressability and the pressed flag reach the drawing
 * thread through transferTo.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class QuarterPotButton extends TouchNode
{
	public RectF rect;
	
	// Variables that are transfered between updating and drawing thread
	public String text;
	public Boolean visible;
	public boolean pressed;
	public Boolean canBePressed;
	
	public Paint paint;
	public ClickListener listener;

	public QuarterPotButton()
	{
		// The same precomputed rectangle places the bitmap and decides whether a touch hits the
		// button.
		this.rect = AllPrecomputations.BET_SLIDER_QUARTERPOT_RECT;
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// The button starts hidden, and canBePressed stays null until set.
		visible = false;
	}
	
	@Override
	public void draw(Canvas c)
	{ 
		if (!visible || !canBePressed) return;
		
		Bitmap b;
		
		if (pressed)
		{
			b = PokerResources.sliderQuarterPotPressedBitmap;
		} 
		else
		{
			b = PokerResources.sliderQuarterPotBitmap;
		}
		
		c.drawBitmap(b, rect.left, rect.top, paint);
	
		return;
	}

	@Override
	public boolean onTouch(MotionEvent event)
	{
		// An unpressed button ignores events while it is hidden or not pressable. A null
		// canBePressed counts as not pressable. A press already in progress is still tracked, so
		// the release can reset it.
		if (!pressed && (!visible || !Boolean.TRUE.equals(canBePressed))) return false;
		
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
			{
				// A down event is consumed only when it lands inside the rectangle.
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
					// pressed is cleared on every release. The listener runs only if the finger
					// ends inside the rectangle.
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
			
			case MotionEvent.ACTION_MOVE:
			{
				// Moves are swallowed while the press is held.
				if (pressed) return true;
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
	 * Only the thread-shared fields are copied. The listener, rectangle and paint stay with each
	 * instance.
	 */
	@Override
	public void transferTo(GraphicsNode out)
	{
		QuarterPotButton that = (QuarterPotButton)out;
		that.text = text;
		that.visible = visible;
		that.canBePressed = canBePressed;
		that.pressed = pressed;
	}
}
