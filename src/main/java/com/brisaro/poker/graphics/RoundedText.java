/*
 * Draws a line of white text centred in a fixed rectangle over a horizontal dark band that fades
 * at both ends, and animates it in, out or to new text. The updating thread sets the state,
 * progress and texts, and transferTo copies them to the drawing thread's copy. draw turns the
 * state and progress into a background alpha and a text alpha for drawText. INVISIBLE has no case,
 * so nothing is drawn.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.Shader;

import unnamed.Utilities;

public class RoundedText extends GraphicsNode
{
	public static enum State
	{
		INVISIBLE, VISIBLE, FADE_IN, FADE_OUT, TEXT_CHANGE;
	}
	
	// replaceable variables
	public State state;
	/**
	 * Only FADE_IN, FADE_OUT and TEXT_CHANGE read it.
	 */
	public float progress; // 0.0f to 1.0f
	public String currentText;
	/**
	 * Read only in the second half of TEXT_CHANGE.
	 */
	public String nextText;
	
	public Paint paint;
	public LinearGradient gradient;

	public RoundedText()
	{
		super();
		
		paint = new Paint();

		// The gradient runs along the rectangle's top edge from left to right. It is transparent
		// at both ends and 0xC8 black between 30% and 70%, so the band fades out at its sides.
		gradient = new LinearGradient(AllPrecomputations.ROUNDED_TEXT_RECT.left, 
				AllPrecomputations.ROUNDED_TEXT_RECT.top, AllPrecomputations.ROUNDED_TEXT_RECT.right, AllPrecomputations.ROUNDED_TEXT_RECT.top, 
				new int[]{0x00000000,0xC8000000,0xC8000000, 0x00000000}, new float[]{0.0f, 0.3f, 0.7f, 1.0f}, Shader.TileMode.REPEAT);
	}
	
	/**
	 * bgAlpha is set as the paint colour's alpha, and Android applies that alpha to the gradient
	 * shader too. So bgAlpha fades the whole band without rebuilding the gradient.
	 */
	private void drawText(Canvas c, String text, int bgAlpha, int textAlpha)
	{
		c.save();

		paint.setAntiAlias(true);
		
		paint.setARGB(bgAlpha, 0, 0, 0);
		// Clipping keeps the band and the text inside the rectangle, and restore later removes the
		// clip.
		c.clipRect(AllPrecomputations.ROUNDED_TEXT_RECT, Region.Op.INTERSECT);

		
		paint.setShader(gradient);
		c.drawRect(AllPrecomputations.ROUNDED_TEXT_RECT, paint);
		// The shader is cleared before the text is drawn, so the text is painted in plain white
		// rather than with the band's gradient.
		paint.setShader(null);
		
		Utilities.drawCenteredTextArgb(AllPrecomputations.HEIGHT, c, paint, text, AllPrecomputations.ROUNDED_TEXT_RECT, textAlpha, 255, 255, 255, 14.0f);
		
		c.restore();
	}
	
	@Override
	public void draw(Canvas c)
	{
		switch(state)
		{
			case FADE_IN:
			{
				// In this state alpha rises with progress: progress 0.25 gives 63.
				int a = (int)(progress*255);
				drawText(c, currentText, a, a);
			}
			break;
			
			case FADE_OUT:
			{
				// At progress 0.25 both alphas are 0.75*255, or 191.
				int a = (int)((1.0f - progress)*255);
				drawText(c, currentText, a, a);
			}
			break;
			
			case TEXT_CHANGE:
			{
				// The band stays fully opaque during a change. In the first half the old text
				// fades out, and in the second half nextText fades in. At progress 0.75 the new
				// text alpha is 255*0.5, or 127. currentText is not swapped here, so the caller
				// must set it when the change ends.
				if (progress <= 0.5f)
				{
					int a = (int)(255.0f*(1.0f - (progress/0.5f)));
					drawText(c, currentText, 255, a);
				}
				else
				{
					int a = (int)(255.0f*((progress - 0.5f)/0.5f));
					drawText(c, nextText, 255, a);
				}
			}
			break;
			
			case VISIBLE:
			{
				drawText(c, currentText, 255, 255);
			}
			break;
		}
	}

	public void setState(State state)
	{
		this.state = state;
	}

	public State getState()
	{
		return state;
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
	}

	public float getProgress()
	{
		return progress;
	}

	public void setCurrentText(String currentText)
	{
		this.currentText = currentText;
	}

	public String getCurrentText()
	{
		return currentText;
	}

	public void setNextText(String nextText)
	{
		this.nextText = nextText;
	}

	public String getNextText()
	{
		return nextText;
	}

	@Override
	public void transferTo(GraphicsNode out)
	{
		RoundedText that = (RoundedText)out;
		that.state = state;
		that.progress = progress;
		that.currentText = currentText;
		that.nextText = nextText;
	}
}
