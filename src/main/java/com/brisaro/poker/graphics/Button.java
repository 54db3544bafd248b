/*
 * Draws a bitmap button with optional centred text and turns touch events into clicks. The pressed
 * flag that onTouch sets and clears also picks the bitmap in draw, so the picture follows the
 * gesture. A click reaches the listener only when a press that started inside rectangle is
 * released inside it. transferTo copies the display and gesture state into another Button.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import unnamed.Utilities;

/**
 * rectangle and rectangleText start null and must be assigned before the button is made visible,
 * since draw and onTouch read them from then on.
 */
public class Button extends TouchNode {
    public String text;
    public RectF rectangle;
    public RectF rectangleText;
    public float radius = AllPrecomputations.BUTTON_RADIUS;
    public Bitmap bitmap, bitmapPressed;
    public Boolean visible;
    public Paint paint;
    public boolean pressed;
    public ClickListener listener;

    public Button() {
        super();
        paint = new Paint();
        paint.setAntiAlias(true);
        visible = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.save();
            // The local shadows the field; the chosen bitmap is drawn unscaled with its top-left
            // at rectangle's top-left.
            Bitmap bitmap = (pressed ? bitmapPressed : this.bitmap);
            canvas.drawBitmap(bitmap, rectangle.left, rectangle.top, paint);
            if (text != null) {
                // Text is centred in rectangleText rather than rectangle, with 0xff passed for all
                // four channel arguments.
                Utilities.drawCenteredTextArgb(AllPrecomputations.HEIGHT, canvas, paint, text, rectangleText, 0xff, 0xff, 0xff, 0xff, 15f);
            }
            canvas.restore();
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmapPressed() {
        return bitmapPressed;
    }

    public String getText() {
        return text;
    }

    public boolean getVisible() {
        return visible;
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        // A hidden button still takes events while pressed, so a release after hiding clears
        // pressed and still clicks if it lands inside rectangle.
        if ((!pressed) && (!visible))
            return false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // The release is consumed whenever a press was in progress, but it clicks only
                // inside rectangle; pressing inside, dragging out and lifting fires nothing.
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

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmapPressed(Bitmap bitmapPressed) {
        this.bitmapPressed = bitmapPressed;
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
        // dst must be a Button or the cast throws ClassCastException; rectangle, rectangleText,
        // radius and paint are not copied, so dst keeps its own layout.
        Button b = (Button) dst;
        b.listener = listener;
        b.bitmap = bitmap;
        b.bitmapPressed = bitmapPressed;
        b.visible = visible;
        b.pressed = pressed;
        b.text = text;
    }
}
