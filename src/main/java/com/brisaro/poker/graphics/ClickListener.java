package com.brisaro.poker.graphics;

import android.view.MotionEvent;

/**
 * Told when a scene button or seat is clicked.
 */
public interface ClickListener {
    void onClick(MotionEvent motionEvent);
}
