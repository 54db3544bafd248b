/*
 * Draws bitmaps that each rise from just below the bottom centre of the view along a parabolic arc
 * while drifting sideways and spinning. Every particle's position comes from the shared progress
 * value in invalidate, which callers drive through setInvalidate, which stores it and requests a
 * redraw.
 */
package com.brisaro.poker.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("NewApi")
public class GkofrettiView extends View {
    public static class Particle {
        public Bitmap bitmap = null;
        public float driftX;
        public float spin;
        public float arcHeight;
        public float startDelay; // in milliseconds
    }

    public float invalidate = 0;
    /**
     * This must be assigned, with a bitmap on every particle, before the first draw, because
     * onDraw reads both without checks.
     */
    public Particle[] particles;

    public GkofrettiView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public float getInvalidate() {
        return invalidate;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.drawARGB(0, 0, 0, 0);

        for (Particle particle : particles) {
            canvas.save();

            // The delay is turned from milliseconds into progress units: with invalidate 0.5 and
            // startDelay 200, this particle is at 0.3.
            float particleInvalidate = invalidate - (particle.startDelay / 1000.0f);
            if (particleInvalidate < 0.0f) continue;

            float driftXNow = particle.driftX * particleInvalidate;
            // This is 0 at progress 0, -arcHeight at 0.5 and 0 again at 1, so the bitmap rises by
            // arcHeight and falls back.
            float arcY = -(float) (-Math.pow(2.0f * particleInvalidate - 1.0f, 2) + 1.0) * particle.arcHeight;
            float spinNow = particle.spin * particleInvalidate;

            //The default rotation of a bitmap is based on top/left
            //we want it to be based on its center
            canvas.translate(-particle.bitmap.getWidth() / 2.0f, -particle.bitmap.getHeight() / 2.0f);            //then rotate
            canvas.rotate(spinNow, (getWidth() / 2.0f) + driftXNow + particle.bitmap.getWidth() / 2.0f, getHeight() + arcY + particle.bitmap.getHeight() / 2.0f + particle.bitmap.getHeight() / 2.0f);
            // With the shift above, the bitmap's top edge sits at getHeight() + arcY, so at
            // progress 0 it lies just below the bottom edge.
            canvas.drawBitmap(particle.bitmap, (getWidth() / 2.0f) + driftXNow, getHeight() + particle.bitmap.getHeight() / 2.0f + arcY, null);

            canvas.restore();
        }

        canvas.restore();
    }

    public void setInvalidate(float invalidate) {
        this.invalidate = invalidate;
        this.invalidate();
    }
}
