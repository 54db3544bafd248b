package com.brisaro.poker.graphics;

/**
 * A drawable part of the scene that takes touches.
 */
public abstract class TouchNode extends GraphicsNode implements Touchable {
}
