/*
 * Draws one pot marker on the table: a pill background, a four-layer chip stack and an amount
 * label. It animates the marker according to state and a progress value that is set from outside
 * and runs from 0 to 1. calcNewPositionX moves the marker sideways so several pots share one row,
 * and recomputes the three rectangles that the animations interpolate between. TRANSLATE_X then
 * slides from previousRect to the new spot and switches itself to VISIBLE. SIDE_POT and FINAL_POT
 * also send chip stacks toward the seats flagged in whichSeats, using the scratch points in
 * seatPositions.
 */
package com.brisaro.poker.graphics;

import static com.brisaro.poker.graphics.AllPrecomputations.HEIGHT;
import static com.brisaro.poker.graphics.AllPrecomputations.MAIN_POT_POSITION;
import static com.brisaro.poker.graphics.AllPrecomputations.POT_RADIUS;
import static com.brisaro.poker.graphics.AllPrecomputations.POT_WIDTH;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import unnamed.Utilities;

public class MainPot extends GraphicsNode {
    /**
     * seatCount fixes the length of whichSeats and seatPositions and bounds every per-seat loop.
     */
    public final int seatCount;
    public Bitmap chipsBitmap, sidePotBitmap;
    public Paint paint;
    public Matrix matrix;
    public PointF mainPotPoint;
    /**
     * potRect is the full pill and centerRect the square of side 2 * POT_RADIUS around the pot
     * point. rightRect is the part of the pill right of that square, where the label goes.
     * tweenRect is a reusable target for interpolated rectangles.
     */
    public RectF centerRect, potRect, rightRect, previousRect, tweenRect;
    /**
     * whichSeats flags the seats whose chip stacks fly out in SIDE_POT and FINAL_POT;
     * seatPositions holds their interpolated positions for the current frame.
     */
    public boolean[] whichSeats;
    public PointF[] seatPositions;
    public String previousText, currentText;
    public float progress, spacing;
    /**
     * potPosition is this pot's index within the row used by calcNewPositionX; totalPotsShown
     * records the last row size passed to it.
     */
    public int potPosition, totalPotsShown;
    public State state;

    public MainPot(int seatCount, int potPosition) {
        this.seatCount = seatCount;
        paint = new Paint();
        matrix = new Matrix();
        state = State.INVISIBLE;
        tweenRect = new RectF();
        seatPositions = new PointF[seatCount];
        for (int i = 0; i < seatCount; i++)
            seatPositions[i] = new PointF();
        whichSeats = new boolean[seatCount];
        this.potPosition = potPosition;
        mainPotPoint = new PointF(AllPrecomputations.MAIN_POT_POSITION.x,
                AllPrecomputations.MAIN_POT_POSITION.y);
        // The pill starts at the left edge of the circle around the pot point and spans POT_WIDTH,
        // so potRect.width() equals POT_WIDTH.
        potRect = new RectF(mainPotPoint.x - POT_RADIUS, mainPotPoint.y - POT_RADIUS, mainPotPoint.x
                - POT_RADIUS + POT_WIDTH, mainPotPoint.y + POT_RADIUS);
        centerRect = new RectF(mainPotPoint.x - POT_RADIUS, mainPotPoint.y - POT_RADIUS, mainPotPoint.x
                + POT_RADIUS, mainPotPoint.y + POT_RADIUS);
        rightRect = new RectF(mainPotPoint.x + POT_RADIUS, mainPotPoint.y - POT_RADIUS, mainPotPoint.x
                - POT_RADIUS + POT_WIDTH, mainPotPoint.y + POT_RADIUS);
        // previousRect is a separate copy, so reassigning potRect later leaves the start position
        // for TRANSLATE_X intact.
        previousRect = new RectF(potRect.left, potRect.top, potRect.right, potRect.bottom);
        // Adjacent pots end up 2 * spacing apart, which is 1.2 pill widths, leaving a gap between
        // pills.
        spacing = potRect.width() * 0.6f;
    }

    /**
     * Each part is drawn only when its argument allows it. The background needs a nonzero
     * potBgAlpha, the main stack a non-null potPoint, and the label a nonzero potTextAlpha. Side
     * stacks need a non-null mainPotEndPositions, which must then hold an entry for each seat.
     * Callers pass a null text or rectF only together with a zero alpha.
     */
    public final void drawPot(Canvas canvas, int potStackAlpha, int potBgAlpha, int potTextAlpha, RectF rectF,
                         PointF potPoint, String text, PointF[] mainPotEndPositions) {
        canvas.save();
        paint.setAntiAlias(true);
        if (potBgAlpha != 0) {
            paint.setARGB(potBgAlpha, 0x05, 0x21, 0x2e);
            // A corner radius of POT_RADIUS on a pill 2 * POT_RADIUS tall turns both ends into
            // half circles.
            canvas.drawRoundRect(rectF, POT_RADIUS, POT_RADIUS, paint);
        }
        // The stacks drawn below are faded by potStackAlpha.
        paint.setAlpha(potStackAlpha);
        if (potPoint != null) {
            for (int i = 0; i < 4; i++) {
                canvas.save();
                // Each layer is lifted by 0.2 * POT_RADIUS, so layer 3 sits 0.6 * POT_RADIUS above
                // layer 0, giving a stacked look.
                canvas.translate(potPoint.x - POT_RADIUS, potPoint.y - POT_RADIUS - POT_RADIUS * 0.2f * i);
                // This squashes each layer to 75% of its height about the pot point, raised by
                // that layer's lift, since (POT_RADIUS, POT_RADIUS) in the translated space maps
                // back to there.
                canvas.scale(1.0f, 0.75f, POT_RADIUS, POT_RADIUS);
                canvas.drawBitmap(chipsBitmap, matrix, paint);
                canvas.restore();
            }
        }
        if (potTextAlpha != 0) {
            Utilities.drawCenteredTextArgb(HEIGHT, canvas
                    , paint
                    , text, rightRect, potTextAlpha, 255, 255, 255, 13.5f);
        }
        // Side stacks use the same four-layer squash as the main stack, but with sidePotBitmap and
        // one stack per flagged seat.
        if (mainPotEndPositions != null) {
            for (int j = 0; j < seatCount; j++) {
                if (whichSeats[j]) {
                    for (int i = 0; i < 4; i++) {
                        canvas.save();
                        canvas.translate(mainPotEndPositions[j].x - POT_RADIUS, mainPotEndPositions[j].y
                                - POT_RADIUS - POT_RADIUS * 0.2f * i);
                        canvas.scale(1.0f, 0.75f, POT_RADIUS, POT_RADIUS);
                        canvas.drawBitmap(sidePotBitmap, matrix, paint);
                        canvas.restore();
                    }
                }
            }
        }
        canvas.restore();
    }

    /**
     * Offsets are multiples of spacing, symmetric about MAIN_POT_POSITION.x. Two pots sit at -1
     * and +1, three at -2, 0 and +2, and four at -3, -1, +1 and +3. Any other count, or a
     * potPosition outside the row, leaves the offset at 0. For example, 3 pots with POT_WIDTH 100
     * give spacing 60, so pot 0 is centred 120 left of the middle.
     */
    public void calcNewPositionX(int currentPotCount) {
        totalPotsShown = currentPotCount;
        float newPointX = 0;
        switch (currentPotCount) {
            case 2:
                newPointX = potPosition == 0 ? -spacing : spacing;
                break;
            case 3:
                switch (potPosition) {
                    case 0:
                        newPointX = -2 * spacing;
                        break;
                    case 1:
                        newPointX = 0;
                        break;
                    case 2:
                        newPointX = 2 * spacing;
                        break;
                }
                break;
            case 4:
                switch (potPosition) {
                    case 0:
                        newPointX = -3 * spacing;
                        break;
                    case 1:
                        newPointX = -1 * spacing;
                        break;
                    case 2:
                        newPointX = 1 * spacing;
                        break;
                    case 3:
                        newPointX = 3 * spacing;
                        break;
                }
                break;
        }
        // These are new objects rather than set() calls, so a previousRect that refers to the old
        // potRect keeps the old position.
        mainPotPoint = new PointF(MAIN_POT_POSITION.x, MAIN_POT_POSITION.y);
        mainPotPoint.x = mainPotPoint.x + newPointX;
        potRect = new RectF(mainPotPoint.x - POT_RADIUS, mainPotPoint.y - POT_RADIUS, mainPotPoint.x
                - POT_RADIUS + POT_WIDTH, mainPotPoint.y + POT_RADIUS);
        centerRect = new RectF(mainPotPoint.x - POT_RADIUS, mainPotPoint.y - POT_RADIUS, mainPotPoint.x
                + POT_RADIUS, mainPotPoint.y + POT_RADIUS);
        rightRect = new RectF(mainPotPoint.x + POT_RADIUS, mainPotPoint.y - POT_RADIUS, mainPotPoint.x
                - POT_RADIUS + POT_WIDTH, mainPotPoint.y + POT_RADIUS);
    }

    @Override
    public void draw(Canvas canvas) {
        // Each timed state splits progress into phases; INVISIBLE falls to default and draws
        // nothing.
        switch (state) {
            case VISIBLE:
                drawPot(canvas, 0xFF, 0xFF, 0xFF, potRect, mainPotPoint, currentText, null);
                break;
            case CHANGE_POT:
                // A change of amount runs in four quarters: the old label fades out, the pill
                // shrinks to the centre square, grows back, and the new label fades in. At
                // progress 0.1 the old label's alpha is (1 - 0.4) * 255 = 153.
                if (progress <= 0.25f) {
                    drawPot(canvas, 0xFF, 0xFF, (int) ((1 - progress * 4) * 0xFF), potRect, mainPotPoint,
                            previousText, null);
                } else if (progress <= 0.50f) {
                    Utilities.lerpRect(tweenRect, potRect, centerRect, (progress - 0.25f) * 4);
                    drawPot(canvas, 0xFF, 0xFF, 0, tweenRect, mainPotPoint, null, null);
                } else if (progress <= 0.75f) {
                    Utilities.lerpRect(tweenRect, centerRect, potRect, (progress - 0.50f) * 4);
                    drawPot(canvas, 0xFF, 0xFF, 0, tweenRect, mainPotPoint, null, null);
                } else {
                    drawPot(canvas, 0xFF, 0xFF, (int) ((progress - 0.75f) * 4 * 0xFF), potRect, mainPotPoint,
                            currentText, null);
                }
                break;
            case RECEIVE_FIRST_CHIPS:
                // The first chips grow the pill from the centre square over the first half, then
                // the label fades in; at progress 0.75 its alpha is 127.
                if (progress <= 0.5f) {
                    Utilities.lerpRect(tweenRect, centerRect, potRect, (progress - 0.0f) * 2);
                    drawPot(canvas, 0xFF, 0xFF, 0, tweenRect, mainPotPoint, null, null);
                } else {
                    drawPot(canvas, 0xFF, 0xFF, (int) ((progress - 0.5f) * 2 * 0xFF), potRect, mainPotPoint,
                            currentText, null);
                }
                break;
            case SIDE_POT:
                // Side stacks travel from the pot to MAIN_POT_END_POSITIONS over the whole
                // progress, while the main pot runs the same four phases as CHANGE_POT.
                for (int i = 0; i < seatCount; i++) {
                    if (whichSeats[i]) {
                        Utilities.lerpPoint(seatPositions[i], mainPotPoint, AllPrecomputations.MAIN_POT_END_POSITIONS[i], progress);
                    }
                }
                if (progress <= 0.25f) {
                    drawPot(canvas, 0xFF, 0xFF, (int) ((1 - progress * 4) * 0xFF), potRect, mainPotPoint,
                            previousText, seatPositions);
                } else if (progress <= 0.50f) {
                    Utilities.lerpRect(tweenRect, potRect, centerRect, (progress - 0.25f) * 4);
                    drawPot(canvas, 0xFF, 0xFF, 0, tweenRect, mainPotPoint, null, seatPositions);
                } else if (progress <= 0.75f) {
                    Utilities.lerpRect(tweenRect, centerRect, potRect, (progress - 0.5f) * 4);
                    drawPot(canvas, 0xFF, 0xFF, 0, tweenRect, mainPotPoint, null, seatPositions);
                } else if (progress < 1.0f) {
                    drawPot(canvas, 0xFF, 0xFF, (int) ((progress - 0.75f) * 4 * 0xFF), potRect, mainPotPoint,
                            currentText, seatPositions);
                } else {
                    drawPot(canvas, 0xFF, 0xFF, 0xFF, potRect, mainPotPoint, currentText, null);
                }
                break;
            case FINAL_POT:
                // The final payout fades the label over the first 15% and shrinks the pill to the
                // centre over the next 15%. Over the last 70% only the side stacks move to the
                // seats, with no background or main stack. At progress 0.65 the stacks are halfway
                // there, since (0.65 - 0.30) / 0.7 = 0.5.
                if (progress <= 0.15f) {
                    drawPot(canvas, 0xFF, 0xFF, (int) ((1 - progress / 0.15f) * 0xFF), potRect, mainPotPoint,
                            currentText, null);
                } else if (progress <= 0.30f) {
                    Utilities.lerpRect(tweenRect, potRect, centerRect, (progress - 0.15f) / 0.15f);
                    drawPot(canvas, 0xFF, 0xFF, 0, tweenRect, mainPotPoint, null, null);
                } else {
                    for (int i = 0; i < seatCount; i++) {
                        if (whichSeats[i]) {
                            Utilities.lerpPoint(seatPositions[i], mainPotPoint, AllPrecomputations.MAIN_POT_END_POSITIONS[i], (progress - 0.30f) / 0.7f);
                        }
                    }
                    drawPot(canvas, 0xFF, 0x00, 0, null, null, null, seatPositions);
                }
                break;
            case TRANSLATE_X:
                // Only the left edge of the interpolation is used, as a horizontal shift. With
                // previousRect.left 100, potRect.left 160 and progress 0.5, the tween's left edge
                // is 130, so the pot drawn at potRect is shifted by -30.
                Utilities.lerpRect(tweenRect, previousRect, potRect, progress);
                canvas.save();
                canvas.translate(tweenRect.left - potRect.left, 0);
                drawPot(canvas, 0xFF, 0xFF, 0xFF, potRect, mainPotPoint, currentText, null);
                canvas.restore();
                // Reaching the end makes the new position the start of the next slide and ends the
                // tween by switching to VISIBLE.
                if (progress >= 1.0f) {
                    previousRect = potRect;
                    state = State.VISIBLE;
                }
                break;
            default:
                break;
        }
    }

    public Bitmap getChipsBitmap() {
        return chipsBitmap;
    }

    public String getCurrentText() {
        return currentText;
    }

    public PointF getMAIN_POT_POINT() {
        return mainPotPoint;
    }

    public RectF getPREVIOUS_POS() {
        return previousRect;

    }

    public int getPotPotision() {
        return potPosition;
    }

    public String getPreviousText() {
        return previousText;
    }

    public float getProgress() {
        return progress;
    }

    public Bitmap getSidePotBitmap() {
        return sidePotBitmap;
    }

    public State getState() {
        return state;
    }

    public int getTotalPotsShown() {
        return totalPotsShown;
    }

    public boolean[] getWhichSeats() {
        return whichSeats;
    }

    public void setChipsBitmap(Bitmap chipsBitmap) {
        this.chipsBitmap = chipsBitmap;
    }

    public void setCurrentText(String currentText) {
        this.currentText = currentText;
    }

    public void setPreviousText(String previousText) {
        this.previousText = previousText;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSidePotBitmap(Bitmap sidePotBitmap) {
        this.sidePotBitmap = sidePotBitmap;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setTotalPotsShown(int totalPotsShown) {
        this.totalPotsShown = totalPotsShown;
    }

    public void setWhichSeats(boolean[] whichSeats) {
        this.whichSeats = whichSeats;
    }

    @Override
    public void transferTo(GraphicsNode n) {
        MainPot m = (MainPot) n;
        m.state = state;
        m.chipsBitmap = chipsBitmap;
        m.sidePotBitmap = sidePotBitmap;
        m.previousText = previousText;
        m.currentText = currentText;
        // Elements are copied into the target's own array, which must be at least
        // whichSeats.length long. The rectangles and point below are assigned by reference, and
        // calcNewPositionX replaces them with new objects rather than changing them in place.
        for (int i = 0; i < whichSeats.length; i++) {
            m.whichSeats[i] = whichSeats[i];
        }
        m.progress = progress;
        m.potPosition = potPosition;
        m.totalPotsShown = totalPotsShown;
        m.mainPotPoint = mainPotPoint;
        m.centerRect = centerRect;
        m.potRect = potRect;
        m.rightRect = rightRect;
        m.previousRect = previousRect;
        m.spacing = spacing;
        m.previousRect = previousRect;
    }

    /**
     * VISIBLE draws a still pot and INVISIBLE draws nothing; the other states are timed by
     * progress.
     */
    public enum State {
        VISIBLE, INVISIBLE, RECEIVE_FIRST_CHIPS, CHANGE_POT, SIDE_POT, FINAL_POT, TRANSLATE_X
    }
}
