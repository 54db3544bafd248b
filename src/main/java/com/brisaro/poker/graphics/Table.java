/*
 * Draws the felt bitmap unscaled at the canvas origin and hands that same bitmap to another Table
 * node on transfer.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The table felt, drawn first under everything else.
 */
public class Table extends GraphicsNode {
    public Bitmap tableBitmap;

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(tableBitmap, 0, 0, null);
    }

    /**
     * The other node must be a Table or the cast throws.
     */
    @Override
    public void transferTo(GraphicsNode other) {
        ((Table) other).tableBitmap = tableBitmap;
    }
}
