/*
 * Draws one player's pot: a rounded box, a small stack of chip bitmaps and the amount as text. It
 * also animates that pot through several states. The updating thread sets the state and a progress
 * value from 0 to 1, then calls transferTo to copy them into the drawing thread's copy. draw then
 * picks one phase of the animation and passes the alphas, rectangle, position, text and chip scale
 * to drawPot. Each pot's geometry comes from precomputed tables indexed by the pot id given to the
 * constructor.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.AnticipateInterpolator;

import com.brisaro.poker.engine.structures.BlindType;
import com.brisaro.poker.engine.structures.PlayerState;

import unnamed.Utilities;

public class Pot extends GraphicsNode
{
	/**
	 * ARGB colours for the amount text, chosen by getBlindColor from the player's last action.
	 * Called and checked share a green, and betted and raised share a yellow-green.
	 */
	public static final int POT_COLOR_WAITING = 0xAA000000;
	public static final int POT_COLOR_CALLED = 0xFF00E541;
	public static final int POT_COLOR_BETTED = 0xFFCCFF01;
	public static final int POT_COLOR_RAISED = 0xFFCCFF01;
	public static final int POT_COLOR_ALL_IN = 0xFFDA99FF;
	public static final int POT_COLOR_FOLDED = 0xFFE50000;
	public static final int POT_COLOR_CHECKED = 0xFF00E541;
	public static final int POT_COLOR_BLINDS = 0xFFFFA200;
	
	/**
	 * VISIBLE and INVISIBLE are static, and the other states are driven by progress. INVISIBLE has
	 * no case in draw, so nothing is drawn for it.
	 */
	public enum State
	{
		VISIBLE, INVISIBLE, SHOW, HIDE, CHANGE_POT, TRANSFER_TO_POT;
	}
	
	// variables that will be transfered between frames
	public State state;
	/**
	 * Bitmap of a single chip. drawPot draws it four times to make the stack.
	 */
	public Bitmap chipsBitmap;
	public String previousText;
	public String currentText;
	public float progress;
	public PlayerState playerState;
	public BlindType blindType;
	
	public Paint paint = new Paint();
	public Matrix matrix = new Matrix();
	public RectF animRect = new RectF();
	public PointF animPoint = new PointF();
	public RectF expandedRect, contractedRect, textRect;
	public PointF position;
	public AnticipateInterpolator interpolator;
	
	/**
	 * potId must be a valid index into the precomputed pot tables. The rectangles and position are
	 * taken from those tables as they are and are never written here.
	 */
	public Pot(int potId)
	{
		expandedRect = AllPrecomputations.POT_EXPANDED_RECTANGLE[potId];
		contractedRect = AllPrecomputations.POT_CONTRACTED_RECTANGLE[potId];
		textRect = AllPrecomputations.POT_TEXT_RECTANGLE[potId];
		position = AllPrecomputations.POT_POSITIONS[potId];
		blindType = BlindType.NOT_BLIND;
		
		// Its value is 0 at input 0 and 1 at input 1, so the chip offset in drawPot disappears
		// once a chip reaches full scale.
		interpolator = new AnticipateInterpolator();
	}

	/**
	 * Copies only the per-frame animation state. Geometry, paint, matrix and interpolator stay
	 * with each instance.
	 */
	@Override
	public void transferTo(GraphicsNode out)
	{
		Pot that = (Pot)out;
		that.state = state;
		that.chipsBitmap = chipsBitmap;
		that.previousText = previousText;
		that.currentText = currentText;
		that.progress = progress;
		that.playerState = playerState;
		that.blindType = blindType;
	}
	
	/**
	 * Blind colouring applies only before the player has acted. For example, PLAYING with
	 * BIG_BLIND gives the orange blinds colour. PLAYING with NOT_BLIND matches no inner case,
	 * falls out of both switches and returns white, as does any player state not listed.
	 */
	public static int getBlindColor(PlayerState playerState, BlindType blindType)
	{
		switch(playerState)
		{
			case CALLED:
				return POT_COLOR_CALLED;
			case BETTED:
				return POT_COLOR_BETTED;
			case RAISED:
				return POT_COLOR_RAISED;
			case ALL_IN:
				return POT_COLOR_ALL_IN;
			case FOLDED:
				return POT_COLOR_FOLDED;
			case CHECKED:
				return POT_COLOR_CHECKED;
			case PLAYING:
			case NOT_PLAYED_YET:
				switch (blindType)
				{
					case SMALL_BLIND:
					case BIG_BLIND:
						return POT_COLOR_BLINDS;
				}
		}
		
		return Color.WHITE;
	}

	@Override
	public void draw(Canvas c)
	{
		switch (state)
		{
			case VISIBLE:
			{
				drawPot(c, 255, 255, 255, expandedRect, position, currentText, 1.0f);
			}
			break;
			case SHOW:
			{
				// SHOW fades the whole pot in and grows the chips with progress. At progress 0.5
				// the alpha is 127 and the chip scale is 0.5.
				int alpha = (int)(255*progress);
				drawPot(c, alpha, alpha, alpha, expandedRect, position, currentText, progress);
			}
			break;
			case HIDE:
			{
				int alpha = (int)(255 - 255*progress);
				drawPot(c, alpha, alpha, alpha, expandedRect, position, currentText, 1.0f);
			}
			break;
			case TRANSFER_TO_POT:
			{
				// TRANSFER_TO_POT has three phases. From 0 to 0.15 the text fades out. From 0.15
				// to 0.30 the box shrinks to its contracted size. After that the chips slide
				// toward the main pot while fading. For example, at progress 0.1 the text alpha is
				// 255*(1-0.667), which is 85.
				if (progress <= 0.15f)
				{
					int alpha = (int)(255*(1.0f - (progress/0.15f)));
					drawPot(c, 255, 255, alpha, expandedRect, position, currentText, 1.0f);
				}
				else if (progress <= 0.30f)
				{
					Utilities.lerpRect(animRect, expandedRect, contractedRect, (progress - 0.15f)/0.15f);
					
					// The box colour is drawn at full alpha, but its text alpha of 0 makes drawPot
					// skip the text, which is why the text can be null.
					drawPot(c, 255, 255, 0, animRect, position, null, 1.0f);
				}
				else // all other
				{
					// At progress 0.65 the slide is (0.65-0.30)/0.70, or halfway, and the chip
					// alpha is 255*0.35, or 89. A box alpha of 0 skips the box, so its rectangle
					// can be null.
					Utilities.lerpPoint(animPoint, position, AllPrecomputations.MAIN_POT_POSITION, (progress - 0.30f)/0.70f);
					drawPot(c, (int)(255*(1.0f - progress)), 0, 0, null, animPoint, null, 1.0f);
				}
			}
			break;
			case CHANGE_POT:
			{
				// CHANGE_POT has four quarters: the old text fades, the box contracts, the box
				// expands, and the new text fades in. The chip scale is progress*1.5, so at 0.5 it
				// is 0.75, and drawPot clamps it to 1. At progress 0.2 the old text alpha is
				// 255*(1-0.8), or 51.
				if (progress <= 0.25f) // 0.00f to 0.25f
				{
					int a = (int)(255*(1.0f - progress*4.0f));
					drawPot(c, 255, 255, a, expandedRect, position, previousText, progress*1.5f);
				}
				else if (progress <= 0.50f) // 0.25f to 0.50f
				{
					Utilities.lerpRect(animRect, expandedRect, contractedRect, (progress - 0.25f)*4.0f);
					drawPot(c, 255, 255, 0, animRect, position, null, progress*1.5f);
				}
				else if (progress <= 0.75f) // 0.50f to 0.75f
				{
					Utilities.lerpRect(animRect, contractedRect, expandedRect, (progress - 0.5f)*4.0f);
					drawPot(c, 255, 255, 0, animRect, position, null, progress*1.5f);
				}
				else // all other 0.75f to 1.0f
				{
					// At progress 0.875 the new text alpha is (0.125*4)*255, or 127.
					int a = (int)((progress - 0.75f)*4.0f*255);
					drawPot(c, 255, 255, a, expandedRect, position, currentText, progress*1.5f);
				}
			}
			break;		
		}
	}
	
	/**
	 * An alpha of 0 for the box or the text skips that part, so drawRect and potText are only read
	 * when their alpha is non-zero. Chips are always drawn, but a chip alpha of 0 makes them
	 * invisible.
	 */
	private void drawPot(Canvas c, int chipsAlpha, int boxAlpha, int textAlpha, RectF drawRect, PointF position, String potText, float chipsScale)
	{
		c.save();

		paint.setAntiAlias(true);
		
		if (boxAlpha != 0)
		{
			// The box colour is a fixed dark blue-green, and only its alpha varies.
			paint.setARGB(boxAlpha, 5, 33, 46);
			c.drawRoundRect(drawRect, AllPrecomputations.POT_RADIUS, AllPrecomputations.POT_RADIUS, paint);
		}

		// Only the alpha matters for the chips. The bitmap is drawn with this paint, and the RGB
		// left over from the box does not tint it.
		paint.setAlpha(chipsAlpha);
		for (int i = 0; i < 4; ++i)
		{
			// Lower chips get a larger multiplier: about 1.11 for i=0 and exactly 1.0 for i=3.
			// Clamped at 1, this makes the bottom chips reach full size before the top ones.
			float chipScaleMul = (float)Math.pow(2.0f, (3-i)*0.05);
			float chipScale = Math.min(chipsScale * chipScaleMul, 1.0f);

			// scaling will be 1.0 for x axis, and 0.75f for y axis
			// from AllPrecomputations.POT_RADIUS so the center of the chip will stay put
			matrix.reset();

			float ypos = position.y - AllPrecomputations.POT_RADIUS - 0.2f * AllPrecomputations.POT_RADIUS * i;
			// sqrt(4^i) equals 2^i, so chip i starts 0.25*R*2^i higher and drops as the
			// interpolator's output goes to 1. For i=2 that is R above its resting spot at scale
			// 0, and 0 at scale 1. Each chip also rests 0.2*R*i higher than the one below it,
			// which forms the stack.
			ypos = ypos - AllPrecomputations.POT_RADIUS * 0.25f * (float)Math.sqrt(Math.pow(4.0f, i)) + AllPrecomputations.POT_RADIUS * 0.25f * interpolator.getInterpolation(chipScale) * (float)Math.sqrt(Math.pow(4.0f, i));
			
			// Squashing the chip vertically about its own centre (R, R) makes it look like it is
			// lying flat, and its centre does not move.
			matrix.postScale(1.0f, 0.75f, AllPrecomputations.POT_RADIUS, AllPrecomputations.POT_RADIUS);

			// This puts the chip's horizontal centre on the pot position, because the bitmap is 2R
			// wide around that centre.
			matrix.postTranslate(position.x - AllPrecomputations.POT_RADIUS, ypos);

			c.drawBitmap(chipsBitmap, matrix, paint);
		}
		
		if (textAlpha != 0)
		{

			// The hue comes from the player state and the blind type, while the alpha comes from
			// the animation, so the text can fade without changing colour.
			int color = getBlindColor(playerState, blindType);
			int red = Color.red(color);
			int green = Color.green(color);
			int blue = Color.blue(color);
			
			Utilities.drawCenteredText(AllPrecomputations.HEIGHT, c, paint, potText, textRect, Color.argb(textAlpha, red, green, blue), 13.5f);
		}

		c.restore();
	}

	public void setBlindType(BlindType blindType)
	{
		this.blindType = blindType;
	}
	
	public BlindType getBlindType()
	{
		return blindType;
	}
	
	public void setState(State state)
	{
		this.state = state;
	}

	public State getState()
	{
		return state;
	}

	public void setPreviousText(String previousText)
	{
		this.previousText = previousText;
	}

	public String getPreviousText()
	{
		return previousText;
	}

	public void setCurrentText(String currentPotText)
	{
		this.currentText = currentPotText;
	}

	public String getCurrentText()
	{
		return currentText;
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
	}

	public float getProgress()
	{
		return progress;
	}

	public void setPlayerState(PlayerState playerState)
	{
		this.playerState = playerState;
	}

	public PlayerState getPlayerState()
	{
		return playerState;
	}

	public void setChipsBitmap(Bitmap chipsBitmap)
	{
		this.chipsBitmap = chipsBitmap;
	}

	public Bitmap getChipsBitmap()
	{
		return chipsBitmap;
	}
}
