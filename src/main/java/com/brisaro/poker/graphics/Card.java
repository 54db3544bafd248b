package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import unnamed.Utilities;

/**
 * One hole card, drawn by state and by progress in [0,1], which the caller advances.
 */
public class Card extends GraphicsNode {
    public enum State {
        /**
         * Kartu fanovan ka dole, ne vidi se vrednost.
         */
        VISIBLE_NOT_TURNED,

        /**
         * Karta otkrivena u fanu
         */
        VISIBLE_TURNED,

        /**
         * Karta nevidljiva. Nista se ne iscrtava.
         */
        INVISIBLE,

        /**
         * Karta izlazi iz spila.
         */
        DEAL,

        /**
         * Karta se krece iz fana u poziciju za straight.
         */
        FAN_TO_STRAIGHT,

        /**
         * Karta se vrti oko svoje vertikalne ose.
         * progress \in [0,1]
         */
        TURN,

        /**
         * Zavrsava se tok igre, prikazuju se karte koje treba pokazati
         * predstavljene u poziciji unutar Straight Deal.
         */
        SHOWDOWN,

        /**
         * Kartu treba vratiti na dole, u spil.
         */
        VISIBLE_NOT_TURNED_TO_FOLD,

        /**
         * Kartu treba vratiti na dole, u spil, a ujedno je i otkrivena.
         */
        VISIBLE_TURNED_TO_FOLD,

        /**
         * Karta nije u upotrebi, ne sadrzi nikakvu sliku, i njoj slicnim.
         */
        NONE;

        public static State[] allStates() {
            return new State[]{VISIBLE_NOT_TURNED, VISIBLE_TURNED, INVISIBLE, DEAL, FAN_TO_STRAIGHT, TURN,
                    SHOWDOWN, VISIBLE_NOT_TURNED_TO_FOLD, VISIBLE_TURNED_TO_FOLD, NONE};
        }
    }

    public enum GameType {
        TEXAS,
        OMAHA;

        public static GameType[] allGameTypes() {
            return new GameType[]{TEXAS, OMAHA};
        }
    }

    public State state;

    public PointF position, fanTranslation, finalTranslation;
    public float progress;
    public Matrix matrix;
    public Paint paint;
    /**
     * Index across all hole cards. Texas uses two per seat and Omaha uses four, so which / n picks
     * the seat fan spot and which % n picks the rotation inside the fan.
     */
    public final int which;
    public Bitmap front, back;
    public boolean up;
    public int alpha;
    /**
     * Fanned cards are drawn at 85% size and grow to full size when they move to the straight row.
     */
    public final float rotation, cardScale = 0.85f;

    public Card(int num, GameType type) {
        which = num;
        state = State.NONE;
        position = new PointF();
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        if (type == GameType.OMAHA) {
            // Final translation is indexed by which directly, so that array needs an entry for
            // every card.
            finalTranslation = AllPrecomputations.OMAHA_CARD_FINAL_TRANSLATION[which];
            fanTranslation = AllPrecomputations.OMAHA_CARD_FAN_TRANSLATION[which / 4];
            rotation = AllPrecomputations.OMAHA_CARD_ROTATION[which % 4];
        } else {
            finalTranslation = AllPrecomputations.TEXAS_CARD_FINAL_TRANSLATION[which];
            fanTranslation = AllPrecomputations.TEXAS_CARD_FAN_TRANSLATION[which / 2];
            rotation = AllPrecomputations.TEXAS_CARD_ROTATION[which % 2];
        }
    }

    /**
     * Iscrtava ovu kartu, sa matricom transformacije M_{i1i2...in}, gde su i1,...,in operacije
     * transformacije koje odredjuju finalni polozaj slike, translate, scale, rotate, i njima
     * slicni.
     *
     * @param canvas  Canvas na koji se iscrtava slika karte.
     * @param alpha   Providnost karte
     * @param bitmap    Bitmapa koju treba iscrtati
     */
    public final void drawCard(Canvas canvas, PointF center, float rotation, float scalex, float scaley,
                          int alpha, Bitmap bitmap) {
        paint.setAlpha(alpha);
        canvas.save();
        canvas.translate(center.x, center.y);
        // Scaling is about the card center, so the TURN flip narrows the card toward its middle.
        canvas.scale(scalex, scaley, AllPrecomputations.CARD_WIDTH / 2f, AllPrecomputations.CARD_HEIGHT / 2f);
        if (rotation != 0f) {
            // Rotation pivots on the bottom-center of the card, so fanned cards spread from a
            // shared base.
            canvas.rotate(rotation, AllPrecomputations.CARD_WIDTH / 2f, AllPrecomputations.CARD_HEIGHT);
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        switch (state) {
            case DEAL:
                Utilities.lerpPoint(position, AllPrecomputations.CARD_DEAL_START_POSITION, fanTranslation,
                        progress);
                // Fades in and rotates from 0 to its fan angle while flying from the deck.
                drawCard(canvas, position, rotation * progress, cardScale, cardScale,
                        (int) (progress * 255), back);
                break;
            case FAN_TO_STRAIGHT:
                Utilities.lerpPoint(position, fanTranslation, finalTranslation, progress);
                drawCard(canvas, position, rotation * (1 - progress), cardScale + (1f - cardScale) * progress,
                        cardScale + (1f - cardScale) * progress, 255, back);
                break;
            case INVISIBLE:
                break;
            case TURN:
                // Flip: back width shrinks 1 to 0 over the first half, front grows 0 to 1 over the
                // second; progress 0.75 gives a front at half width.
                if (progress <= 0.5f) {
                    drawCard(canvas, finalTranslation, 0, 1f - (progress / 0.5f), 1f, 255, back);
                } else {
                    drawCard(canvas, finalTranslation, 0, (progress - 0.5f) / 0.5f, 1f, 255, front);
                }
                break;
            case VISIBLE_NOT_TURNED:
                drawCard(canvas, fanTranslation, rotation, cardScale, cardScale,
                        255, back);
                break;
            case VISIBLE_TURNED:
                drawCard(canvas, finalTranslation, 0, 1f, 1f, 255, front);
                break;
            case SHOWDOWN:
                // Alpha rises from 64 to 255 (64 + 0xbf).
                drawCard(canvas, finalTranslation, 0, 1, 1, (int) (64 + progress * 0xbf), front);
                break;
            case VISIBLE_NOT_TURNED_TO_FOLD:
                Utilities.lerpPoint(position, fanTranslation, AllPrecomputations.CARD_FOLD_POSITION, progress);
                // Spins an extra 120 degrees and fades out while moving to the fold position.
                drawCard(canvas, position, rotation + progress * 120, cardScale, cardScale,
                        (int) (255 * (1 - progress)), back);
                break;
            case VISIBLE_TURNED_TO_FOLD:
                // alpha rises from 127 to 255; progress 0.5 gives 191.
                alpha = (int) (255f * (0.5f + progress * 0.5f));
                drawCard(canvas, finalTranslation, 0, 1f, 1f, alpha, front);
                break;
        }
    }

    public Bitmap getBack() {
        return back;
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

    public boolean isUp() {
        return up;
    }

    public void setBack(Bitmap back) {
        this.back = back;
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

    public void setUp(boolean up) {
        this.up = up;
    }

    /**
     * Shares the translation objects with the destination instead of copying them; position and
     * matrix are not moved.
     */
    @Override
    public void transferTo(GraphicsNode dst) {
        Card c = (Card) dst;
        c.state = state;
        c.progress = progress;
        c.back = back;
        c.front = front;
        c.up = up;
        c.fanTranslation = fanTranslation;
        c.finalTranslation = finalTranslation;
    }
}
