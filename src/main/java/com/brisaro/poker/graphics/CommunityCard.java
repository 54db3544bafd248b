/*
 * Draws one shared board card, chosen by which, whose look depends only on state and progress set
 * from outside. The two deal states fade the back in while sliding it from the deal origin. The
 * turn state slides the face from the first slot to this card's slot, and the showdown state fades
 * the face in place. currentPosition is scratch space rewritten by each animated draw, while
 * position and raisedPosition are fixed per slot.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import unnamed.Utilities;

public class CommunityCard extends GraphicsNode {
    public enum State {
        /**
         * Karta je vidljiva i okrenuta u punoj vidljivosti.
         */
        VISIBLE,

        /**
         * Nije vidljiva
         */
        INVISIBLE,

        DURING_DEAL, DURING_DEAL_2,

        DURING_TURN, DURING_TURN_2,

        /**
         * Karta se pojavljuje u polaganom prikazu pre nego se ubaci ovlas u deo gde su ostale karte.
         */
        DURING_SHOW_DOWN;

        public static State[] allStates() {
            return new State[] {VISIBLE, INVISIBLE, DURING_DEAL, DURING_DEAL_2, DURING_TURN, DURING_TURN_2,
                    DURING_SHOW_DOWN};
        }
    }

    public Bitmap front, back;
    public State state;
    public Boolean up;
    public float progress;
    public final int which;
    public Matrix matrix;
    public Paint paint;
    public PointF position, raisedPosition, currentPosition;

    /**
     * which must be a valid index into both position tables or construction throws; state stays
     * null until setState, and draw switching on a null state throws NullPointerException.
     */
    public CommunityCard(int which) {
        this.which = which;
        paint = new Paint();
        matrix = new Matrix();
        currentPosition = new PointF();
        position = AllPrecomputations.COMMUNITY_CARD_POSITION[which];
        raisedPosition = AllPrecomputations.COMMUNITY_CARD_RAISED_POSITION[which];
    }

    @Override
    public void draw(Canvas canvas) {
        switch (state) {
            case DURING_DEAL:
                // Alpha follows progress linearly: 0.5 gives (int) 127.5 = 127.
                paint.setAlpha((int)(progress * 0xff));
                canvas.save();
                // Every card in this state heads for slot 0, not its own slot; DURING_DEAL_2 below
                // moves toward the card's own position instead.
                Utilities.lerpPoint(currentPosition, AllPrecomputations.CARD_DEAL_INITIAL,
                        AllPrecomputations.COMMUNITY_CARD_POSITION[0], progress);
                canvas.translate(currentPosition.x, currentPosition.y);
                canvas.drawBitmap(back, matrix, paint);
                canvas.restore();
                break;
            case INVISIBLE:
                break;
            case VISIBLE:
                paint.setAlpha(255);
                canvas.save();
                canvas.translate(position.x, position.y);
                canvas.drawBitmap(front, matrix, paint);
                canvas.restore();
                break;
            case DURING_DEAL_2:
                paint.setAlpha((int)(progress * 0xff));
                canvas.save();
                Utilities.lerpPoint(currentPosition, AllPrecomputations.CARD_DEAL_INITIAL, position, progress);
                canvas.translate(currentPosition.x, currentPosition.y);
                canvas.drawBitmap(back, matrix, paint);
                canvas.restore();
                break;
            case DURING_TURN:
                paint.setAlpha(255);
                canvas.save();
                // Starts at slot 0, where DURING_DEAL ends, and slides face up to this card's
                // slot; progress 0.5 puts it halfway between them.
                Utilities.lerpPoint(currentPosition, AllPrecomputations.COMMUNITY_CARD_POSITION[0],
                        position, progress);
                canvas.translate(currentPosition.x, currentPosition.y);
                canvas.drawBitmap(front, matrix, paint);
                canvas.restore();
                break;
            case DURING_SHOW_DOWN:
                // Alpha rises from 64 at progress 0 to 64 + 191 = 255 at progress 1, so the card
                // is always partly visible.
                paint.setAlpha((int)(64 + progress * 0xbf));
                canvas.save();
                canvas.translate(position.x, position.y);
                canvas.drawBitmap(front, matrix, paint);
                canvas.restore();
                break;
            case DURING_TURN_2:
                break;
        }
    }

    public Bitmap getFront() {
        return front;
    }

    public float getProgress() {
        return progress;
    }

    public State getState() {
        return state;
    }

    public boolean getUp() {
        return up;
    }

    public void setFront(Bitmap front) {
        this.front = front;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setUp(Boolean up) {
        this.up = up;
    }

    @Override
    public void transferTo(GraphicsNode dst) {
        // which and the positions are not copied because they are fixed at construction, so dst
        // should be built for the same slot.
        CommunityCard c = (CommunityCard) dst;
        c.front = front;
        c.back = back;
        c.state = state;
        c.up = up;
        c.progress = progress;
    }
}
