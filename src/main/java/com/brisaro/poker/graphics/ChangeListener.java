package com.brisaro.poker.graphics;

/**
 * Told when the bet slider moves: its position (0-1) and the amount it stands for.
 */
public interface ChangeListener {
    void onChange(float value, long amount);
}
