/*
 * Speech bubble for one seat: a rounded rectangle with a triangle pointer that widens from the
 * seat's closed rectangle by the measured width of its text. It grows to the right or to the left
 * depending on the seat. draw reads state and progress, both set from outside, to show, hide, fade
 * or swap the text. Within each animated state progress runs from 0 to 1. The text setters must
 * run before drawing so that openRect and changingRect fit the strings they hold.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import unnamed.Utilities;

public class Speak extends GraphicsNode {

	public enum State {
		INVISIBLE, VISIBLE, FADE_IN, FADE_OUT, CHANGE_TEXT;
		public static State[] all() {
			return new State[] { INVISIBLE, VISIBLE, FADE_IN, FADE_OUT, CHANGE_TEXT };
		}
	}

	public State state;
	public Path trianglePath;
	public float progress;
	public String currentText;
	public String previousText;
	public Rect currentTextBounds;
	public Rect previousTextBounds;
	public Paint paint;

	/**
	 * closedRect is the seat's empty bubble; openRect is sized for currentText and changingRect
	 * for previousText.
	 */
	public RectF closedRect;
	public RectF animRect;
	public RectF changingRect;
	public RectF openRect;

	public boolean directionIsRight;

	public Speak(int seatNum) {
		this.directionIsRight = AllPrecomputations.SPEAK_DIRECTION_IS_RIGHT[seatNum];
		this.closedRect = AllPrecomputations.SPEAK_CLOSED_RECT[seatNum];
		this.trianglePath = AllPrecomputations.SPEAK_TRIANGLE_PATHS[seatNum];

		this.animRect = new RectF();
		this.currentTextBounds = new Rect();
		this.previousTextBounds = new Rect();
		// Copies, so widening them leaves the precomputed closedRect unchanged.
		this.openRect = new RectF(closedRect);
		this.changingRect = new RectF(closedRect);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public final void drawBubble(Canvas canvas, String text, int bgAlpha, int fgAlpha, RectF rect) {
		// Triangle and box share one alpha, so the pointer fades together with the bubble.
		paint.setARGB(bgAlpha, 255, 255, 255);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(trianglePath, paint);
		canvas.drawRoundRect(rect, AllPrecomputations.SPEAK_CORNER_RADIUS, AllPrecomputations.SPEAK_CORNER_RADIUS,
				paint);
		// Skipping null or fully transparent text lets the animations draw an empty bubble.
		if (text != null && fgAlpha != 0)
			Utilities.drawCenteredTextArgb(AllPrecomputations.HEIGHT, canvas, paint, text, rect, fgAlpha, 0, 0, 0, 14f);
	}

	@Override
	public void draw(Canvas canvas) {
		switch (state) {
		case INVISIBLE:
			break;
		case VISIBLE:
			drawBubble(canvas, currentText, 200, 255, openRect);
			break;
		case FADE_IN:
			// First half: the empty bubble grows from closedRect to openRect while its alpha rises
			// to 200. Second half: the text fades in, e.g. progress 0.75 gives (int) (255 * 0.25 /
			// 0.5) = 127.
			if (progress <= 0.5f) {
				Utilities.lerpRect(animRect, closedRect, openRect, progress / 0.5f);
				drawBubble(canvas, null, (int) (200 * progress / 0.5f), 0, animRect);
			} else
				drawBubble(canvas, currentText, 200, (int) (255 * (progress - 0.5f) / 0.5f), openRect);
			break;
		case FADE_OUT:
			// Mirror of FADE_IN: the text fades out first, then the empty bubble shrinks back to
			// closedRect while its alpha drops to 0.
			if (progress <= 0.5f)
				drawBubble(canvas, currentText, 200, 255 - (int) (255 * progress / 0.5f), openRect);
			else {
				Utilities.lerpRect(animRect, openRect, closedRect, (progress - 0.5f) / 0.5f);
				drawBubble(canvas, null, 200 - (int) (200 * (progress - 0.5f) / 0.5f), 0, animRect);
			}
			break;
		case CHANGE_TEXT:
			// Fade out the previous text:
			if (progress <= 0.25f)
				drawBubble(canvas, previousText, 200, 255 - (int) (255 * progress / 0.25f), changingRect);
			// Resize the empty bubble to fit the new text:
			else if (progress <= 0.75f) {
				// At progress 0.5 the bubble is (0.5 - 0.25) / 0.5, i.e. halfway, between the old
				// text's width and the new one's.
				Utilities.lerpRect(animRect, changingRect, openRect, (progress - 0.25f) / 0.5f);
				drawBubble(canvas, null, 200, 0, animRect);
			}
			// Fade in the new text:
			else
				drawBubble(canvas, currentText, 200, (int) (255 * (progress - 0.75f) / 0.25f), openRect);
			break;
		}
	}

	public String getCurrentText() {
		return currentText;
	}

	public String getPreviousText() {
		return previousText;
	}

	public float getProgress() {
		return progress;
	}

	public State getState() {
		return state;
	}

	public void setCurrentAndPreviousText(String newText, String previousText) {
		this.currentText = newText;
		this.previousText = previousText;
		// Measured at 14, the same size and bold weight drawBubble uses. Only the edge chosen by
		// directionIsRight moves, so the other edge stays at closedRect's.
		Utilities.measureTextBounds(AllPrecomputations.HEIGHT, newText, 14f, Typeface.DEFAULT_BOLD, currentTextBounds);
		Utilities.measureTextBounds(AllPrecomputations.HEIGHT, previousText, 14f, Typeface.DEFAULT_BOLD,
				previousTextBounds);
		if (directionIsRight) {
			openRect.right = closedRect.right + currentTextBounds.width();
			changingRect.right = closedRect.right + previousTextBounds.width();
		} else {
			openRect.left = closedRect.left - currentTextBounds.width();
			changingRect.left = closedRect.left - previousTextBounds.width();
		}
	}

	public void setCurrentText(String newText) {
		this.currentText = newText;
		Utilities.measureTextBounds(AllPrecomputations.HEIGHT, newText, 14f, Typeface.DEFAULT_BOLD, currentTextBounds);
		if (directionIsRight) {
			openRect.right = closedRect.right + currentTextBounds.width();
		} else {
			openRect.left = closedRect.left - currentTextBounds.width();
		}
	}

	public void setPreviousText(String previousText) {
		this.previousText = previousText;
		Utilities.measureTextBounds(AllPrecomputations.HEIGHT, previousText, 14f, Typeface.DEFAULT_BOLD,
				previousTextBounds);
		if (directionIsRight) {
			changingRect.right = closedRect.right + previousTextBounds.width();
		} else {
			changingRect.left = closedRect.left - previousTextBounds.width();
		}
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setState(State state) {
		this.state = state;
	}

	@Override
	public void transferTo(GraphicsNode node) {
		// The rectangles are passed by reference, so afterwards both nodes share openRect and
		// changingRect. closedRect, trianglePath and directionIsRight stay those of the receiver's
		// seat.
		Speak nodeAsSpeak = (Speak) node;
		nodeAsSpeak.state = state;
		nodeAsSpeak.progress = progress;
		nodeAsSpeak.currentText = currentText;
		nodeAsSpeak.previousText = previousText;
		nodeAsSpeak.changingRect = changingRect;
		nodeAsSpeak.openRect = openRect;
	}

}
