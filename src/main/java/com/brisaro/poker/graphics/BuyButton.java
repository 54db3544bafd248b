/*
 * Draws the fixed buy button with a drop shadow and a recurring diagonal shine, and turns touches
 * on it into clicks. The pressed flag kept by onTouch picks both the bitmap and the shadow blur in
 * draw. The shine is one LinearGradient built in the constructor; each frame draw only shifts it
 * through matrix by the elapsed-time clock, so the sweep advances only as often as draw runs.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;

public class BuyButton extends TouchNode {

    public RectF rectangle;
    public Boolean visible;
    public Paint paint;
    public boolean pressed;
    public ClickListener listener;
    public LinearGradient gradient;
    public Matrix matrix;
    public float gradientWidth;

    public BuyButton() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Refers to the same RectF object as BUY_BUTTON_RECT, not a copy; onTouch hit-tests
        // rectangle while draw reads the constant directly.
        rectangle = AllPrecomputations.BUY_BUTTON_RECT;
        visible = true;
        // Distance the band travels in one sweep. With a width of 200 and a radius of 10 this is 2
        // × (200 − 20 + 3√2 × 10) ≈ 444.9.
        gradientWidth = 2 * (AllPrecomputations.BUY_BUTTON_RECT.width() -
                2 * AllPrecomputations.BUY_BUTTON_RADIUS_SIZE +
                3 * (float) Math.sqrt(2) * AllPrecomputations.BUY_BUTTON_RADIUS_SIZE);
        // The gradient axis runs diagonally from near the top-left corner with colours
        // transparent, 0xaa white, transparent; CLAMP keeps everything past the ends transparent,
        // so only a narrow band shows.
        gradient = new LinearGradient(
                AllPrecomputations.BUY_BUTTON_RECT.left + AllPrecomputations.BUY_BUTTON_RADIUS_SIZE / 2 -
                        AllPrecomputations.BUY_BUTTON_RADIUS_SIZE * (float) Math.sqrt(2),
                AllPrecomputations.BUY_BUTTON_RECT.top + AllPrecomputations.BUY_BUTTON_RADIUS_SIZE / 2,
                AllPrecomputations.BUY_BUTTON_RECT.left + 4 * AllPrecomputations.BUY_BUTTON_RADIUS_SIZE -
                        AllPrecomputations.BUY_BUTTON_RADIUS_SIZE * (float) Math.sqrt(2),
                AllPrecomputations.BUY_BUTTON_RECT.top + 4 * AllPrecomputations.BUY_BUTTON_RADIUS_SIZE,
                new int[] {0x00ffffff, 0xaaffffff, 0x00ffffff},
                new float[] {0f, .5f, 1f},
                Shader.TileMode.CLAMP);
        matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible)
            return;
        // Blur radius depends on pressed while both offsets always use the pressed size; the
        // shadow is cleared right after the bitmap so the shine gets none.
        paint.setShadowLayer(pressed ? AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE :
            AllPrecomputations.UPPER_ITEMS_NORMAL_SHADOW_SIZE,
                AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE,
                AllPrecomputations.UPPER_ITEMS_PRESSED_SHADOW_SIZE,
                0x77000000);
        Bitmap bitmap = (pressed ? PokerResources.in_game_buy_pressed : PokerResources.in_game_buy);
        canvas.drawBitmap(bitmap, AllPrecomputations.BUY_BUTTON_RECT.left, AllPrecomputations.BUY_BUTTON_RECT.top, paint);
        paint.clearShadowLayer();
        // The shine sweeps across during the first half of every two-second cycle.
        long time = SystemClock.elapsedRealtime() % 2000;
        if (time > 1000) {
            return;
        }
        matrix.reset();
        // The offset grows linearly with time: 2750 ms since boot gives time 750 and a shift of
        // 0.75 × gradientWidth to the right.
        matrix.setTranslate(gradientWidth * (time <= 1000 ? (float) time / 1000f : 0f), 0f);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRoundRect(AllPrecomputations.BUY_BUTTON_RECT,
                AllPrecomputations.BUY_BUTTON_RADIUS_SIZE, AllPrecomputations.BUY_BUTTON_RADIUS_SIZE,
                paint);
        // The same Paint draws the bitmap next frame, so the shader is removed here or the bitmap
        // would be painted through the gradient.
        paint.setShader(null);
    }

    public boolean getVisible() {
        return visible;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        // A press must start inside rectangle, a move is consumed only while pressed, and the
        // listener runs only if the release is inside too.
        if ((!pressed) && (!visible))
            return false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    if (rectangle.contains(motionEvent.getX(), motionEvent.getY())) {
                        if (listener != null) {
                            listener.onClick(motionEvent);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (rectangle.contains(motionEvent.getX(), motionEvent.getY())) {
                    pressed = true;
                    return true;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_MOVE:
                if (!pressed) {
                    return false;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return false;
    }

    public void setOnClickListener(ClickListener onClickListener) {
        listener = onClickListener;
    }


    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public void transferTo(GraphicsNode dst) {
        BuyButton b = (BuyButton) dst;
        b.listener = listener;
        // Copies the bounds into dst's existing RectF; the gradient, matrix and gradientWidth are
        // not copied and stay with each instance.
        b.rectangle.set(rectangle);
        b.visible = visible;
        b.pressed = pressed;
    }
}
