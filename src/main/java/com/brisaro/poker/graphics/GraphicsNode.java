package com.brisaro.poker.graphics;

import android.graphics.Canvas;

/**
 * A drawable part of the table scene. Animators change one copy of the scene; each frame copies it
 * into the drawn copy with transferTo.
 */
public abstract class GraphicsNode {
    /**
     * Called on the drawn copy after transferTo has brought it up to date.
     */
    public abstract void draw(Canvas canvas);

    /** Copies this node's changing state into other, a node of the same class. */
    public abstract void transferTo(GraphicsNode other);
}
