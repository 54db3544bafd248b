/*
 * Draws a semi-transparent send-gift button for one table slot and reports a press released inside
 * its hit rectangle as a click. The slot index picks both the drawing position and the hit
 * rectangle from precomputed tables. The pressed flag chooses between the two bitmaps. transferTo
 * passes the listener, visibility and pressed flag to the drawing thread's copy.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class SendGiftButton extends TouchNode
{
	public RectF rect;
	public PointF position;
	/**
	 * Slot index into the precomputed gift-button rectangle and position tables. It must be within
	 * their bounds.
	 */
	public final int which;

	// Variables that are transfered between updating and drawing thread
	public Boolean visible;
	
	public Paint paint;
	public Matrix matrix;
	public Bitmap normalBitmap;
	public Bitmap pressedBitmap;
	public ClickListener listener;
	public boolean pressed;

	public SendGiftButton(int which)
	{
		this.which = which;
		
		paint = new Paint();
		paint.setAntiAlias(true);
		// This alpha of 200 applies to both bitmaps, so the button is always drawn partly
		// transparent.
		paint.setAlpha(200);
		
		matrix = new Matrix();
		rect = AllPrecomputations.GIFT_BUTTON_RECT[which];
		position = AllPrecomputations.GIFT_BUTTON_POSITION[which];
		
		normalBitmap = PokerResources.sendGift;
		pressedBitmap = PokerResources.sendGiftPressed;
		
		visible = true;
	}
	
	@Override
	public void draw(Canvas c)
	{
		if (!visible) return;
		
		c.save();
			// The matrix stays as a new, unchanged Matrix, so the bitmap's top-left lands on
			// position. Hit testing uses rect, not position.
			c.translate(position.x, position.y);
		
			Bitmap b;
			
			if (pressed)
			{
				b = pressedBitmap;
			} 
			else
			{
				b = normalBitmap;
			}
			
			c.drawBitmap(b, matrix, paint);
		c.restore();
	}

	@Override
	public boolean onTouch(MotionEvent event)
	{
		// There is no pressability check, only visibility. An active press keeps being tracked
		// after the button is hidden, so its release still clears pressed.
		if (!pressed && !visible) return false;
		
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
			{
				if (rect.contains(event.getX(), event.getY()))
				{
					pressed = true;
					return true;
				}
			}break;
			
			case MotionEvent.ACTION_UP:
			{
				if (pressed)
				{
					// The release is consumed and pressed is cleared whether or not it ends inside
					// the rectangle. Only an inside release calls the listener.
					pressed = false;
					
					if (rect.contains(event.getX(), event.getY())) 
					{
						if (listener != null) listener.onClick(event);
					}
					
					return true;
				}
			}break;
			
			case MotionEvent.ACTION_MOVE:
			{
				if (pressed) 
				{
					return true;
				}
			}break;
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
		// The bitmaps, rectangle, position and slot index are not copied, so each instance keeps
		// the ones set in its constructor.
		SendGiftButton that = (SendGiftButton)out;
		that.listener = listener;
		that.visible = visible;
		that.pressed = pressed;
	}
}
