package com.brisaro.poker.graphics;

import android.media.AudioManager;

import com.brisaro.poker.PokerApplication;

public class PokerSoundManager {

    /**
     * Plays sounds from a shared SoundPool at the device's current music-stream volume, and only
     * while PokerApplication reports sound as enabled. The three shorter overloads fill in
     * priority 1 and loop 0, then delegate to the full playPokerSound.
     */
    public static void playPokerSoundWithLoopCount(PokerSound pokerSound, int loop) {
        playPokerSound(pokerSound, 1, loop);
    }

    public static void playPokerSoundWithPriority(PokerSound pokerSound, int priority) {
        playPokerSound(pokerSound, priority, 0);
    }
    
    public static void playPokerSound(PokerSound pokerSound) {
        playPokerSound(pokerSound, 1, 0);
    }

    public static void playPokerSound(PokerSound pokerSound, int priority, int loop) {
        if (PokerApplication.isSoundEnabled()) {
            // Scales the current volume to 0..1 and uses it for both channels, e.g. a stream
            // volume of 5 out of a maximum of 15 gives about 0.33.
            float streamVolume = (float) Resources.mgr
                    .getStreamVolume(AudioManager.STREAM_MUSIC)
                    / (float) Resources.mgr
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // The pool id is looked up by enum ordinal, so soundPoolMapping must follow the
            // declaration order of PokerSound. A rate of 1f is normal speed, and loop 0 plays the
            // sound once.
            Resources.soundPool.play(Resources.soundPoolMapping[pokerSound.ordinal()],
                    streamVolume, streamVolume, priority, loop, 1f);
        }
    }

}
