/*
 * Gives short names to the resource ids of the sound-effects and music defaults.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * Boolean resource ids.
 */
public final class BoolRes {
	public static final int sound_effects_default = R.bool.sound_effects_default;
	public static final int music_default = R.bool.music_default;
}
