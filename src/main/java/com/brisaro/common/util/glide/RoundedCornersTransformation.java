/*
 * Draws the source onto a new ARGB bitmap of the same size, using it as a shader for a rounded
 * rectangle, so every pixel outside that rectangle stays transparent.
 */
package com.brisaro.common.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.function.UnaryOperator;

/**
 * Rounds an image's corners with the given radius, the image drawn margin pixels inside its edges.
 */
public class RoundedCornersTransformation implements UnaryOperator<Bitmap> {
    private final int radius, margin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        // The output always keeps the source's width and height, however large the margin is.
        Bitmap rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP tiling the shader maps source coordinates one to one, so each pixel in the
        // rectangle takes the source pixel at the same place. With margin 4 on a 100x100 image,
        // the rectangle spans 4 to 96 on each axis.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
        return rounded;
    }
}
