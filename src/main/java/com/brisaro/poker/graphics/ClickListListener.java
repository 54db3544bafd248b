package com.brisaro.poker.graphics;

import android.view.MotionEvent;

/**
 * Told which entry of a scene list, such as the exit popup, was clicked.
 */
public interface ClickListListener {
    void onClick(MotionEvent motionEvent, int position);
}
