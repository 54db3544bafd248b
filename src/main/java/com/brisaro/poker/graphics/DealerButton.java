/*
 * Draws the dealer marker at a seat, or moves it from one seat to another. During TRANSITION,
 * progress drives both the position, interpolated from seat to nextSeat, and a dip in opacity.
 * draw reads state, seat, nextSeat and progress each frame as the setters left them.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import unnamed.Utilities;

public class DealerButton extends GraphicsNode {
    public enum State {
        /**
         * Nema dilera, ne postoji.
         */
        INVISIBLE,

        /**
         * Jedan igrac ima dilera.
         */
        VISIBLE,

        /**
         * Dealer se iz sedista 1 krece ka sedistu 2.
         */
        TRANSITION;

        public static State[] allStates() {
            return new State[]{INVISIBLE, VISIBLE, TRANSITION};
        }
    }
    public Bitmap dealerBitmap;
    /**
     * seat and nextSeat index DEALER_POSITIONS and must be within its range whenever the marker is
     * drawn.
     */
    public int seat;
    public int nextSeat;
    public State state;
    public PointF currentPosition = new PointF();
    public float progress;

    public Matrix matrix = new Matrix();
    public Paint paint;

    public DealerButton() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Returning before canvas.save keeps every save paired with the restore below.
        if (state == State.INVISIBLE)
            return;
        canvas.save();
        int alpha = 255;
        switch (state) {
            case TRANSITION:
                // Alpha falls from 255 to 127 over the first fifth, holds, then climbs back over
                // the last fifth; progress 0.1 gives 255 − 64 = 191, and 0.9 gives 127 + 64 = 191.
                if (progress <= 0.2f) {
                    alpha = (int) (255 - (progress - 0f)*128/0.2f);
                } else if (progress <= 0.8f) {
                    alpha = 127;
                } else {
                    alpha = (int) (127 + (progress - 0.8f) * 128 / 0.2f);
                }
                Utilities.lerpPoint(currentPosition, AllPrecomputations.DEALER_POSITIONS[seat],
                        AllPrecomputations.DEALER_POSITIONS[nextSeat],
                        progress);
                // Subtracting DEALER_RADIUS on both axes treats each DEALER_POSITIONS entry as the
                // marker's centre rather than its corner.
                canvas.translate(currentPosition.x - AllPrecomputations.DEALER_RADIUS,
                        currentPosition.y - AllPrecomputations.DEALER_RADIUS);
                break;
            case VISIBLE:
                alpha = 255;
                canvas.translate(AllPrecomputations.DEALER_POSITIONS[seat].x
                        - AllPrecomputations.DEALER_RADIUS, AllPrecomputations.DEALER_POSITIONS[seat].y
                        - AllPrecomputations.DEALER_RADIUS);
                break;
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(dealerBitmap, matrix, paint);
        canvas.restore();
    }

    public int getNextSeat() {
        return nextSeat;
    }

    public float getProgress() {
        return progress;
    }

    public int getSeat() {
        return seat;
    }

    public State getState() {
        return state;
    }

    public void setNextSeat(int nextSeat) {
        this.nextSeat = nextSeat;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public void transferTo(GraphicsNode dst) {
        // dealerBitmap, matrix and paint are not copied, so dst draws with its own bitmap.
        DealerButton b = (DealerButton) dst;
        b.state = state;
        b.seat = seat;
        b.nextSeat = nextSeat;
        b.progress = progress;
    }
}
