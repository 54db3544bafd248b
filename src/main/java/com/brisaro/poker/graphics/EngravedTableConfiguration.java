/*
 * Draws a label centered in the precomputed engraved-configuration rectangle in pale gold, and on
 * a repeating schedule draws it a second time with a moving white gradient band so that a shimmer
 * sweeps across it. Callers set state and text, and draw renders only when state is VISIBLE. The
 * paint, gradient and matrix are built once and reused every frame, with the shader attached only
 * for the shimmer pass.
 */
package com.brisaro.poker.graphics;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;

import unnamed.Utilities;

public class EngravedTableConfiguration extends GraphicsNode {

	public State state;
	public String text;

	public Paint paint;
	public float shimmerDistance;
	public LinearGradient shimmerGradient;
	public Matrix shimmerMatrix;

	public EngravedTableConfiguration() {

		paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = AllPrecomputations.ENGRAVED_TABLE_CONGIGURATION_RECT;
		// The gradient runs from a point a fifth of the width left of and a third of the height
		// above the top-left corner to that corner. Untranslated, the bright middle stop sits
		// outside the text. shimmerDistance is 1.2 times the width (120 for a width of 100), so
		// the translation can carry the band past the right edge.
		float startX = rect.left - rect.width() / 5.0f;
		float startY = rect.top - rect.height() / 3.0f;
		shimmerDistance = AllPrecomputations.ENGRAVED_TABLE_CONGIGURATION_RECT.width()
				+ AllPrecomputations.ENGRAVED_TABLE_CONGIGURATION_RECT.width() / 5.0f;
		shimmerGradient = new LinearGradient(
				startX,
				startY,
				AllPrecomputations.ENGRAVED_TABLE_CONGIGURATION_RECT.left,
				AllPrecomputations.ENGRAVED_TABLE_CONGIGURATION_RECT.top,
				new int[] {
						0x00ffffff, 0xffffffff, 0x00ffffff
				},
				new float[] {
						0.0f, 0.5f, 1.0f
				}, Shader.TileMode.CLAMP);
		shimmerMatrix = new Matrix();
	}

	public final void drawShimmerText(Canvas canvas, String text, int engravedTableConfigurationAlpha) {

		canvas.save();
		Utilities.drawCenteredText(AllPrecomputations.HEIGHT, canvas, paint, text, AllPrecomputations.ENGRAVED_TABLE_CONGIGURATION_RECT, 0xfffde7a6,
				12.0f);
		canvas.restore();
		final long DISPLAY_TABLE_CONFIGURATION_DELAY = 3000;
		final long DISPLAY_TABLE_CONFIGURATION_TIME = 3000;
		final long DISPLAY_TABLE_CONFIGURATION_PAUSE = 12000;
		final long DISPLAY_TABLE_CONFIGURATION_INTERVAL = DISPLAY_TABLE_CONFIGURATION_TIME + DISPLAY_TABLE_CONFIGURATION_PAUSE;
		// Example: at 20000 ms uptime, (20000 - 3000) % 15000 = 2000, which is inside the 3000 ms
		// window, so the band shifts by 2000/3000 of shimmerDistance. At 10000 ms the result is
		// 7000, so only the plain text is drawn.
		long elapsedTime = (SystemClock.elapsedRealtime() - DISPLAY_TABLE_CONFIGURATION_DELAY) % DISPLAY_TABLE_CONFIGURATION_INTERVAL;
		if (elapsedTime > DISPLAY_TABLE_CONFIGURATION_TIME) {
			return;
		}

		canvas.save();
		float shimmerOffset = elapsedTime > DISPLAY_TABLE_CONFIGURATION_TIME ? 0f : ((float) elapsedTime) / DISPLAY_TABLE_CONFIGURATION_TIME;
		shimmerMatrix.reset();
		shimmerMatrix.setTranslate(shimmerDistance * shimmerOffset, 0.0f);
		shimmerGradient.setLocalMatrix(shimmerMatrix);

		paint.setShader(shimmerGradient);
		Utilities.drawCenteredText(AllPrecomputations.HEIGHT, canvas, paint, text, AllPrecomputations.ENGRAVED_TABLE_CONGIGURATION_RECT, 0xfffde7a6,
				12.0f);
		// The shader is removed so the next plain pass with this shared paint draws solid text
		// again.
		paint.setShader(null);
		canvas.restore();
	}

	@Override
	public void draw(Canvas canvas) {

		// state must be set before the first draw, because switching on a null enum throws
		// NullPointerException.
		switch (state) {
			case INVISIBLE:
				break;
			case VISIBLE:
				drawShimmerText(canvas, text, 255);
				break;
		}
	}

	public State getState() {

		return state;
	}

	public String getText() {

		return text;
	}

	public void setState(State state) {

		this.state = state;
	}

	public void setText(String text) {

		this.text = text;
	}

	@Override
	public void transferTo(GraphicsNode other) {

		// Only state and text are copied; each instance keeps its own paint, gradient and matrix.
		EngravedTableConfiguration out = (EngravedTableConfiguration) other;
		out.state = this.state;
		out.text = this.text;
	}

	public enum State {

		INVISIBLE, VISIBLE;

		public static State[] allValues() {
			return new State[] {
					INVISIBLE, VISIBLE
			};
		}
	}
}
