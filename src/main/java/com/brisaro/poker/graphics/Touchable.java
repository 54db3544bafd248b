package com.brisaro.poker.graphics;

import android.view.MotionEvent;

/**
 * Something on the table that takes touches.
 */
public interface Touchable {
    /** True when the event was taken, so no other node gets it. */
    boolean onTouch(MotionEvent motionEvent);
}
