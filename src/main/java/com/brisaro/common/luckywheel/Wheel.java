/*
 * Animates and draws a prize wheel. The constructor and initSections precompute section angles,
 * paints and per-character text bounds. advance steps rotation under constant acceleration, and
 * prepareStop picks the deceleration that brings velocity to zero at a chosen section. draw
 * renders the current rotation. The [section][character] arrays must be rebuilt by initSections
 * whenever sections change.
 */
package com.brisaro.common.luckywheel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brisaro.common.CommonApplication;

import java.util.ArrayList;

import unnamed.WheelItem;

public class Wheel {

    public Bitmap wheelImage;
    public Paint bitmapPaint;

    public Paint textPaint;
    public Paint highlightTextPaint;
    public Paint yellowPaint;
    public Paint blackPaint;

    public ArrayList sections;

    /**
     * 2π/n radians, so 8 sections give 0.785 and a half angle of 0.393; this is set only in the
     * constructor.
     */
    public float sectionAngle;
    public float halfSectionAngle;

    public float sectionArcLength;
    public float radius;

    public float angularVelocity;
    public float angularAcceleration;
    public double rotation; //must be in radians and should not be greater than 2pi or less than 0

    public float targetAngle;
    public float targetOffset;

    public Matrix wheelMatrix;
    public Matrix sectionMatrix;
    public Rect[][] textBounds;
    public String[][] characters;
    public boolean[][] highlighted;

    public final float rowSpacing;

    /**
     * volatile so a state set on one thread is visible to others; this class never changes it.
     */
    public volatile State state = State.START;

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setTargetAngle(float target) {
        this.targetAngle = target;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    public Wheel(Bitmap wheelImage, ArrayList sections) {
        this.wheelImage = wheelImage;
        this.sectionAngle = (float) (2 * Math.PI / sections.size());
        this.halfSectionAngle = sectionAngle / 2;
        // Integer division, so a 601-pixel-high bitmap gives 300.
        this.radius = wheelImage.getHeight() / 2;

        // create paints
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);

        textPaint = new Paint();
        textPaint.setTextSize(CommonApplication.getInstance().getDisplayDensity() * 15);
        textPaint.setAntiAlias(true);
        textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
        textPaint.setTypeface(CommonApplication.getInstance().getRobotoSlabBlackFont());

        highlightTextPaint = new Paint();
        highlightTextPaint.setTextSize(CommonApplication.getInstance().getDisplayDensity() * 13);
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setARGB(0xff, 0xff, 0xff, 0xff);
        highlightTextPaint.setTypeface(CommonApplication.getInstance().getRobotoSlabBlackFont());

        yellowPaint = new Paint();
        yellowPaint.setAntiAlias(true);
        yellowPaint.setARGB(0xff, 0xff, 0xff, 0x00);
        yellowPaint.setStyle(Paint.Style.STROKE);

        blackPaint = new Paint();
        blackPaint.setAntiAlias(true);
        blackPaint.setARGB(0xff, 0x00, 0x00, 0x00);
        blackPaint.setStyle(Paint.Style.STROKE);

        // create wheel matrix
        wheelMatrix = new Matrix();
        // Centres the bitmap on the origin that draw translates to, then turns it by one section
        // (45 degrees for 8).
        wheelMatrix.setTranslate(-radius, -radius);
        wheelMatrix.postRotate((float) Math.toDegrees(sectionAngle));

        sectionArcLength = halfSectionAngle * radius;

        rowSpacing = CommonApplication.getInstance().getDisplayDensity() * 3.33F;

        initSections(sections);
    }

    // sets the deceleration so the wheel stops two turns past the won section plus the offset
    public void prepareStop(int wonId, float offset) {
        targetOffset = offset;

        // Angle still to cover is the section angle times wonId, plus two turns (4π) and the
        // offset, minus the current rotation; wonId 2 of 8 from rotation 1.0 gives about 13.14
        // rad.
        float totalAngle = (float) Math.abs((float) (wonId * sectionAngle + 4 * Math.PI) + targetOffset - rotation);
        float velocity = angularVelocity;

        // From v² = 2ad: at 10 rad/s over 13.14 rad, a ≈ −3.81, so velocity reaches zero after
        // about 2.6 s.
        angularAcceleration = -(velocity * velocity) / (totalAngle * 2);
    }

    public void draw(Canvas canvas, float centerX, float centerY) {
        try {
            if (characters == null || characters[0] == null) {
                return;
            }

            canvas.save();
            canvas.translate(centerX, centerY);
            // Canvas takes degrees, and every later draw call inherits this turn.
            canvas.rotate((float) Math.toDegrees(rotation));

            // draw wheel
            canvas.drawBitmap(wheelImage, wheelMatrix, null);

            // draw sections
            for (int i = 0; i < sections.size(); i++) {
                WheelItem section = (WheelItem) sections.get(i);
                canvas.drawBitmap(section.image, sectionMatrix, bitmapPaint);

                float rowOffset = 0;

                canvas.save();
                for (int j = 0; j < section.text.length(); j++) {
                    String c = characters[i][j];
                    Rect bound = textBounds[i][j];

                    if (highlighted[i][j]) {
                        // Each glyph is centred by half its width and stacked downward from 0.75
                        // radius above the centre.
                        canvas.drawText(c, -0.5f * bound.width(), (float) (rowOffset - 0.75 * radius), highlightTextPaint);
                    } else {
                        canvas.drawText(c, -0.5f * bound.width(), (float) (rowOffset - 0.75 * radius), textPaint);
                    }

                    // The next glyph starts below this one by its height plus rowSpacing.
                    rowOffset += bound.height() + rowSpacing;
                }

                canvas.restore();
                // Turns one section per pass, and the outer restore undoes all n turns.
                canvas.rotate((float) Math.toDegrees(-sectionAngle));
            }

            canvas.restore();
        } catch (Exception ex) {
            CommonApplication.getInstance().reportException(ex);
        }
    }

    public void updateWheel(Bitmap wheelImage, ArrayList sections) {
        this.wheelImage = wheelImage;
        initSections(sections);
    }

    // define static Item sections triangles on wheel starting from top to down clockwise (0..n)
    public final void initSections(ArrayList sections) {
        sectionMatrix = new Matrix();
        // Uses the first section's image size for every section and places the image 0.9 radius
        // above the centre.
        sectionMatrix.setTranslate(-((WheelItem) sections.get(0)).image.getWidth() / 2, -((WheelItem) sections.get(0)).image.getHeight() / 2);
        sectionMatrix.postTranslate(0, (float) (-radius * 0.9));
        sectionMatrix.postRotate(halfSectionAngle);

        // Also resets motion, so updateWheel leaves a stopped wheel at rotation 0.
        angularVelocity = 0;
        rotation = 0;
        this.sections = sections;
        textBounds = new Rect[sections.size()][];
        characters = new String[sections.size()][];
        highlighted = new boolean[sections.size()][];

        for (int i = 0; i < sections.size(); i++) {
            WheelItem section = (WheelItem) sections.get(i);

            textBounds[i] = new Rect[section.text.length()];
            characters[i] = new String[section.text.length()];
            highlighted[i] = new boolean[section.text.length()];

            for (int j = 0; j < section.text.length(); j++) {
                Rect textBound = new Rect();
                textBounds[i][j] = textBound;

                String character = String.valueOf(section.text.charAt(j));
                characters[i][j] = character;
                // K, M, B and T use the smaller highlightTextPaint, so in "10K" only 'K' is
                // flagged.
                highlighted[i][j] = character.equals("K") || character.equals("M") || character.equals("B") || character.equals("T");

                // Measured with the paint that draw will use, so the half-width centring matches
                // what is drawn.
                if (highlighted[i][j]) {
                    highlightTextPaint.getTextBounds(character, 0, 1, textBound);
                } else {
                    textPaint.getTextBounds(character, 0, 1, textBound);
                }
            }
        }
    }

    public void advance(float seconds) {
        // θ += ωt + ½αt², using the velocity from before the update below, then wrapped by 2π;
        // with ω 10, α −2.5 and t 0.016 this adds about 0.1597 rad.
        rotation = (rotation + (angularVelocity * seconds + angularAcceleration * (seconds * seconds * 0.5))) % (2 * Math.PI);
        angularVelocity = angularVelocity + angularAcceleration * seconds;
    }

    /**
     * Spin phases; allStates returns a fresh array of the six constants in declaration order.
     */
    public static enum State {

        START, ACCELERATE, CONSTANT, DECELERATE, STOP, REWIND;

        public static State[] allStates() {
            return new State[]{START, ACCELERATE, CONSTANT, DECELERATE, STOP, REWIND};
        }
    }
}
