/*
 * Vertical bet slider: a drag inside the active area maps the touch height to a value from 0 at
 * the bottom to 1 at the top. That value becomes a money amount between minimum and maximum, which
 * is reported to the listener. updateLayout then moves the handle, the balloon label and the
 * clipped fill to match value. When amount changes to equal stakes, an 800 ms animation fades in
 * the all-in highlight and sends stars outward, driven by the time since animStartTime. minimum,
 * maximum and stakes must be set before setAmount, since recalcValue and updateAmount read them.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;

import unnamed.Utilities;
import unnamed.MoneyFormatter;

public class Slider extends TouchNode {

	public RectF filledRect = new RectF();
	public PointF[] starFlyAnim;
	public PointF handle = new PointF();
	public PointF balloon = new PointF();
	public Paint paint = new Paint();
	public float value;
	public String label;
	public Boolean visible = false;

	/**
	 * volatile makes a write on one thread visible to readers on another.
	 */
	public volatile long amount = 0;
	public Long minimum = 0l;
	public Long maximum = 0l;
	public boolean dragging = false;

	public ChangeListener listener;

	public RectF balloonRect = new RectF();
	public LinearGradient pressed;
	public LinearGradient allInHighlight;

	public long animStartTime;

	public Long stakes = 0l;
	public final long animDuration = 800;

	/**
	 * Total distance the value has travelled, in value units; it serves only to space out tick
	 * sounds.
	 */
	public float accumulatedMovement = 0;

	public Slider() {
		paint.setAntiAlias(true);
		allInHighlight = new LinearGradient(AllPrecomputations.BET_SLIDER_ALL_IN_RECT.left,
				AllPrecomputations.BET_SLIDER_ALL_IN_RECT.top, AllPrecomputations.BET_SLIDER_ALL_IN_RECT.left,
				AllPrecomputations.BET_SLIDER_ALL_IN_RECT.bottom, new int[] { 0xffB74EDC, 0xff3E0065, 0xff2E0052 },
				new float[] { 0f, 0.5f, 1f }, Shader.TileMode.CLAMP);
		pressed = new LinearGradient(AllPrecomputations.BET_SLIDER_ALL_IN_RECT.left,
				AllPrecomputations.BET_SLIDER_ALL_IN_RECT.top, AllPrecomputations.BET_SLIDER_ALL_IN_RECT.left,
				AllPrecomputations.BET_SLIDER_ALL_IN_RECT.bottom, new int[] { 0xffDCDCDC, 0xff656565, 0xff525252 },
				new float[] { 0f, 0.5f, 1f }, Shader.TileMode.CLAMP);
		starFlyAnim = new PointF[AllPrecomputations.BET_SLIDER_STARS.length];
		for (int i = 0; i < starFlyAnim.length; i++)
			starFlyAnim[i] = new PointF();
		accumulatedMovement = 0;
	}

	public final void setValueFromY(float y) {
		RectF active = AllPrecomputations.BET_SLIDER_ACTIVE_AREA;
		// Above the area clamps to 1 and below it to 0; inside, the bottom edge gives 0 and the
		// top edge 1. With top 100, bottom 500 and y 200: (200 - 500) / (100 - 500) = 0.75.
		if (y < active.top)
			setValueAndPlaySound(1f);
		else if (y > active.bottom)
			setValueAndPlaySound(0f);
		else
			setValueAndPlaySound((y - active.bottom) / (active.top - active.bottom));
		// Called on every touch step, including moves that leave value unchanged.
		if (listener != null) {
			listener.onChange(value, amount);
		}
	}

	public final void updateAmount(long newAmount) {
		// The animation restarts only when the amount changes to exactly stakes; setting the same
		// amount again does not replay it.
		if (this.amount != newAmount && newAmount == stakes)
			animStartTime = SystemClock.elapsedRealtime();
		amount = newAmount;
	}

	// Plays a tick sound every time the total movement passes another tenth of the slider.
	public final void updateValue(float newValue) {
		// With 0.08 accumulated and a move of 0.05, (int) 1.3 = 1 exceeds (int) 0.8 = 0, so one
		// tick plays even though the move is under a tenth.
		if ((int) ((accumulatedMovement + Math.abs(value - newValue)) / 0.1f) > (int) (accumulatedMovement / 0.1f))
			PokerResources.getPokerSoundManager().playSound(65557);
		accumulatedMovement += Math.abs(value - newValue);
		value = newValue;
	}

	public final void recalcValue() {
		// When the range is empty or inverted the division is skipped and value keeps its old
		// position.
		if (maximum > minimum)
			updateValue(((float) (amount - minimum)) / ((float) (maximum - minimum)));
		updateLayout();
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			long timeElapsed = SystemClock.elapsedRealtime() - animStartTime;
			// Rises from 0 to 1 over animDuration and then stays at 1; while animStartTime is
			// still 0 the elapsed time is large, so it starts at 1.
			float progressAnim = timeElapsed <= animDuration ? (float) timeElapsed / (float) animDuration : 1f;

			canvas.drawBitmap(PokerResources.sliderBitmap, AllPrecomputations.BET_SLIDER_PANEL_X,
					AllPrecomputations.BET_SLIDER_PANEL_Y, paint);
			canvas.save();
			// The clip limits the full progress-bar bitmap to the part already covered by
			// filledRect.
			canvas.clipRect(filledRect);
			canvas.drawBitmap(PokerResources.sliderProgressbarBitmap, AllPrecomputations.BET_SLIDER_FILLED_RECT.left,
					AllPrecomputations.BET_SLIDER_FILLED_RECT.top, paint);
			canvas.restore();
			canvas.drawBitmap(PokerResources.sliderHandleBitmap, handle.x, handle.y, paint);
			paint.setShader(pressed);
			paint.setAlpha(255);
			canvas.drawRoundRect(AllPrecomputations.BET_SLIDER_ALL_IN_RECT,
					AllPrecomputations.BET_SLIDER_ALL_IN_RECT.height() / 8.0f,
					AllPrecomputations.BET_SLIDER_ALL_IN_RECT.height() / 8.0f, paint);
			paint.setShader(allInHighlight);
			// When amount equals stakes the highlight fades in; otherwise it fades out from full
			// strength, reaching alpha 0 once the animation has ended.
			paint.setAlpha((int) ((amount == stakes ? progressAnim : 1f - progressAnim) * 255f));
			canvas.drawRoundRect(AllPrecomputations.BET_SLIDER_ALL_IN_RECT,
					AllPrecomputations.BET_SLIDER_ALL_IN_RECT.height() / 8.0f,
					AllPrecomputations.BET_SLIDER_ALL_IN_RECT.height() / 8.0f, paint);
			paint.setShader(null);
			paint.setAlpha(255);
			canvas.drawBitmap(PokerResources.sliderAllInBitmap, AllPrecomputations.BET_SLIDER_ALL_IN_RECT.left,
					AllPrecomputations.BET_SLIDER_ALL_IN_RECT.top, paint);
			for (int i = 0; i < starFlyAnim.length; i++) {
				Utilities.lerpPoint(starFlyAnim[i], AllPrecomputations.BET_SLIDER_STAR,
						AllPrecomputations.BET_SLIDER_STARS[i], progressAnim);
				canvas.save();
				// Shifting back by half the star bitmap's size centres each star on its
				// interpolated point.
				canvas.translate(-PokerResources.sliderStarBitmap.getWidth() / 2f,
						-PokerResources.sliderStarBitmap.getHeight() / 2f);
				// Stars are brightest mid-flight: progress 0 or 1 gives 127 - 127 = 0, progress
				// 0.5 gives 127.
				paint.setAlpha(127 - (int) (Math.abs(progressAnim - 0.5f) * 255f));
				canvas.drawBitmap(PokerResources.sliderStarBitmap, starFlyAnim[i].x, starFlyAnim[i].y, paint);
				canvas.restore();
			}
			paint.setAlpha(255);
			canvas.drawBitmap(PokerResources.sliderBetLabelBitmap, balloon.x, balloon.y, paint);
			Utilities.drawCenteredText(AllPrecomputations.HEIGHT, canvas, paint, label, balloonRect, 0xff000000, 15f);
		}
	}

	public long getAmount() {
		return amount;
	}

	public long getMaximum() {
		return maximum;
	}

	public long getMinimum() {
		return minimum;
	}

	public Long getStakes() {
		return stakes;
	}

	public float getValue() {
		return value;
	}

	public boolean getVisible() {
		return visible;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (!dragging && !visible)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (AllPrecomputations.BET_SLIDER_ACTIVE_AREA.contains(event.getX(), event.getY())) {
				dragging = true;
				setValueFromY(event.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				setValueFromY(event.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				// The release position is applied once more before dragging ends.
				setValueFromY(event.getY());
				return true;
			}
			break;
		}
		return false;
	}

	public void setAmount(long amount) {
		// updateAmount must run first so it compares against the old amount; recalcValue then
		// derives value from the new amount and relays out.
		updateAmount(amount);
		recalcValue();
	}

	public void setMaximum(Long maximum) {
		this.maximum = maximum;
	}

	public void setMinimum(Long minimum) {
		this.minimum = minimum;
	}

	public void setOnChangeListener(ChangeListener listener) {
		this.listener = listener;
	}

	public void setStakes(Long stakes) {
		this.stakes = stakes;
	}

	public void setValue(float newValue) {
		value = newValue;
		// A value of exactly 1 maps straight to maximum, so the top end is never altered by
		// roundAmount. Unlike setValueAndPlaySound this plays no tick and leaves
		// accumulatedMovement alone.
		updateAmount(value == 1 ? maximum : MoneyFormatter.roundAmount(minimum + (long) (value * (maximum - minimum))));
		updateLayout();
	}

	public void setValueAndPlaySound(float newValue) {
		updateValue(newValue);
		updateAmount(newValue == 1 ? maximum
				: MoneyFormatter.roundAmount(minimum + (long) (newValue * (maximum - minimum))));
		updateLayout();
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	@Override
	public void transferTo(GraphicsNode node) {
		Slider graphicsNodeAsSlider = (Slider) node;
		// The listener is shared by reference, while the geometry is copied into the target's own
		// point and rectangle objects.
		graphicsNodeAsSlider.listener = listener;
		graphicsNodeAsSlider.visible = visible;
		graphicsNodeAsSlider.minimum = minimum;
		graphicsNodeAsSlider.maximum = maximum;
		graphicsNodeAsSlider.stakes = stakes;
		graphicsNodeAsSlider.label = label;
		graphicsNodeAsSlider.value = value;
		graphicsNodeAsSlider.amount = amount;
		graphicsNodeAsSlider.dragging = dragging;
		graphicsNodeAsSlider.handle.set(handle);
		graphicsNodeAsSlider.balloon.set(balloon);
		graphicsNodeAsSlider.balloonRect.set(balloonRect);
		graphicsNodeAsSlider.filledRect.set(filledRect);
		graphicsNodeAsSlider.animStartTime = animStartTime;
	}

	public final void updateLayout() {
		// The four shapes are interpolated between their precomputed down and up placements by
		// value, so value must already be current.
		label = MoneyFormatter.format(amount);
		Utilities.lerpPoint(handle, AllPrecomputations.BET_SLIDER_HANDLE_DOWN_POSITION,
				AllPrecomputations.BET_SLIDER_HANDLE_UP_POSITION, value);
		Utilities.lerpRect(balloonRect, AllPrecomputations.BET_SLIDER_BALLOON_DOWN_RECT,
				AllPrecomputations.BET_SLIDER_BALLOON_UP_RECT, value);
		Utilities.lerpPoint(balloon, AllPrecomputations.BET_SLIDER_BALLOON_DOWN_POINT,
				AllPrecomputations.BET_SLIDER_BALLOON_UP_POINT, value);
		Utilities.lerpRect(filledRect, AllPrecomputations.BET_SLIDER_FILLED_DOWN_RECT,
				AllPrecomputations.BET_SLIDER_FILLED_RECT, value);
	}
}
