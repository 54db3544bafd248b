/*
 * Shows a balloon with three buttons (exit to lobby, stand up, cancel) and reports a completed tap
 * on one of them, by index, to a ClickListListener. The buttons are held in parallel arrays that
 * share an index, and draw, onTouch and transferTo all walk them in index order. Each button
 * tracks its own press: a press starts on ACTION_DOWN inside its rectangle, is held through
 * ACTION_MOVE, and ends on ACTION_UP, which fires the listener only if the finger is still inside.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import unnamed.Utilities;

public class ExitPopup extends TouchNode {

	public Paint borderPaint;
	public Paint backgroundPaint;
	public Paint labelPaint;
	public Paint highlightPaint;
	public Boolean visible;
	public Bitmap[] icons;
	public String[] labels;
	public RectF[] buttonRects;
	public RectF[] iconRects;
	public RectF[] textRects;
	public boolean[] pressed;
	public ClickListListener listener;

	public ExitPopup() {

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(0xff527e89);
		borderPaint.setStrokeWidth(AllPrecomputations.HEIGHT * 0.008f);
		borderPaint.setStrokeJoin(Paint.Join.ROUND);
		borderPaint.setStrokeCap(Paint.Cap.ROUND);
		borderPaint.setPathEffect(new CornerPathEffect(AllPrecomputations.EXIT_BALLOON_RADIUS_SIZE));

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		// The fill gradient darkens between two vertices of the precomputed balloon outline, and
		// the corner effect rounds the polygon with the same radius the border uses.
		PointF[] points = AllPrecomputations.EXIT_BALLOON_POINTS;
		backgroundPaint.setShader(new LinearGradient(points[2].x, points[2].y, points[6].x, points[6].y,
				new int[] {
						0xff35616c, 0xff07333e
				}, new float[] {
						0, 1
				}, Shader.TileMode.CLAMP));
		backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
		backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
		backgroundPaint.setPathEffect(new CornerPathEffect(AllPrecomputations.EXIT_BALLOON_RADIUS_SIZE));

		labelPaint = new Paint();
		labelPaint.setAntiAlias(true);
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setColor(0xffffffff);

		highlightPaint = new Paint();
		highlightPaint.setColor(0x22ffffff);

		visible = true;
		// Entries at one index in icons, buttonRects, iconRects, textRects, pressed and labels
		// describe one button: 0 is exit, 1 is stand up and 2 is cancel. This index is what the
		// listener receives.
		icons = new Bitmap[3];
		icons[0] = PokerResources.exit_popup_exit;
		icons[1] = PokerResources.exit_popup_standup;
		icons[2] = PokerResources.exit_popup_cancel;
		buttonRects = new RectF[3];
		buttonRects[0] = AllPrecomputations.EXIT_BALLOON_EXIT_RECT;
		buttonRects[1] = AllPrecomputations.EXIT_BALLOON_STANDUP_RECT;
		buttonRects[2] = AllPrecomputations.EXIT_BALLOON_CANCEL_RECT;
		iconRects = new RectF[3];
		iconRects[0] = AllPrecomputations.EXIT_BALLOON_EXIT_ICON_RECT;
		iconRects[1] = AllPrecomputations.EXIT_BALLOON_STANDUP_ICON_RECT;
		iconRects[2] = AllPrecomputations.EXIT_BALLOON_CANCEL_ICON_RECT;
		textRects = new RectF[3];
		textRects[0] = AllPrecomputations.EXIT_BALLOON_EXIT_TEXT_RECT;
		textRects[1] = AllPrecomputations.EXIT_BALLOON_STANDUP_TEXT_RECT;
		textRects[2] = AllPrecomputations.EXIT_BALLOON_CANCEL_TEXT_RECT;
		pressed = new boolean[3];
		pressed[0] = false;
		pressed[1] = false;
		pressed[2] = false;
		labels = new String[3];
		labels[0] = PokerResources.EXIT_BALLOON_EXIT_TO_LOBBY;
		labels[1] = PokerResources.EXIT_BALLOON_STANDUP;
		labels[2] = PokerResources.EXIT_BALLOON_CANCEL;
	}

	@Override
	public void draw(Canvas canvas) {

		if (!visible) {
			return;
		}

		canvas.save();
		// The stroke is drawn first and the fill on top of it, so the fill covers the inner half
		// of the border stroke and only its outer half shows.
		canvas.drawPath(AllPrecomputations.EXIT_BALLOON_PATH, borderPaint);
		canvas.drawPath(AllPrecomputations.EXIT_BALLOON_PATH, backgroundPaint);

		for (int i = 0; i < buttonRects.length; ++i) {
			if (pressed[i]) {
				canvas.drawRect(buttonRects[i], highlightPaint);
			}
			canvas.drawBitmap(icons[i], iconRects[i].left, iconRects[i].top, null);
			Utilities.drawLeftAlignedText(AllPrecomputations.HEIGHT, canvas, labelPaint, labels[i], textRects[i], 0xffffffff, 15.0f, Boolean.TRUE);
		}

		canvas.restore();
	}

	public final boolean handleButtonTouch(MotionEvent motionEvent, int i) {

		// A button that is already pressed keeps handling its gesture after the popup is hidden;
		// otherwise a hidden popup ignores touches.
		if (!pressed[i] && !visible) {
			return false;
		}

		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (buttonRects[i].contains(motionEvent.getX(), motionEvent.getY())) {
					pressed[i] = true;
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pressed[i]) {
					pressed[i] = false;
					// Releasing outside the button clears the press without a click but still
					// consumes the event.
					if (buttonRects[i].contains(motionEvent.getX(), motionEvent.getY())) {
						if (listener != null) {
							listener.onClick(motionEvent, i);
						}
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (pressed[i]) {
					return true;
				}
				break;
		}
		return false;
	}

	public boolean getVisible() {

		return visible;
	}

	@Override
	public boolean onTouch(MotionEvent motionEvent) {

		// Buttons are tried in index order, and the first one that consumes the event stops the
		// loop, so where rectangles overlap a press lands on the lowest index.
		for (int i = 0; i < buttonRects.length; ++i) {
			if (handleButtonTouch(motionEvent, i)) {
				return true;
			}
		}

		return false;
	}

	public void setOnClickListListener(ClickListListener clickListListener) {

		this.listener = clickListListener;
	}

	public void setVisible(Boolean visible) {

		this.visible = visible;
	}

	@Override
	public void transferTo(GraphicsNode other) {

		ExitPopup out = (ExitPopup) other;
		out.listener = this.listener;

		for (int i = 0; i < buttonRects.length; ++i) {
			// set copies coordinates into the rectangles that out already holds. Instances built
			// by the constructor all hold the same precomputed RectF objects.
			out.buttonRects[i].set(buttonRects[i]);
			out.iconRects[i].set(iconRects[i]);
			out.textRects[i].set(textRects[i]);
			out.pressed[i] = pressed[i];
			out.icons[i] = icons[i];
			out.labels[i] = labels[i];
		}

		out.visible = visible;
	}
}
