/*
 * Draws the bet-slider decrement button and turns a press-and-release inside its fixed rectangle
 * into a click. The pressed flag kept by onTouch picks which slider bitmap draw uses.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class DecreaseButton extends TouchNode {

    public String text;
    public RectF rectangle;
    /**
     * visible starts false, but canBePressed stays null until setCanBePressed; draw unboxes it, so
     * it must be set before the first draw.
     */
    public Boolean visible, canBePressed;
    public Paint paint;
    public boolean pressed;
    public ClickListener listener;

    public DecreaseButton() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Refers to the same RectF object as BET_SLIDER_SUBTRACT_RECT, not a copy.
        rectangle = AllPrecomputations.BET_SLIDER_SUBTRACT_RECT;
        visible = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing needs both flags true, while onTouch looks only at visible and pressed.
        if ((!visible) || (!canBePressed))
            return;
        Bitmap bitmap = (pressed ? PokerResources.sliderDecrementPressedBitmap :
                PokerResources.sliderDecrementBitmap);
        canvas.drawBitmap(bitmap, rectangle.left, rectangle.top, paint);
    }

    public boolean getCanBePressed() {
        return canBePressed;
    }

    public String getText() {
        return text;
    }

    public boolean getVisible() {
        return visible;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        if ((!pressed) && (!visible))
            return false;
        // A release is consumed whenever a press was active but clicks only inside rectangle; a
        // move is consumed only while pressed.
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

    public void setCanBePressed(Boolean canBePressed) {
        this.canBePressed = canBePressed;
    }

    public void setOnClickListener(ClickListener onClickListener) {
        listener = onClickListener;
    }

    public void setText(String text) {
        this.text = text;
    }


    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Override
    public void transferTo(GraphicsNode dst) {
        // rectangle and paint are not copied, so dst keeps its own.
        DecreaseButton b = (DecreaseButton) dst;
        b.listener = listener;
        b.text = text;
        b.visible = visible;
        b.canBePressed = canBePressed;
        b.pressed = pressed;
    }
}
