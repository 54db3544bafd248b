package com.brisaro.common.sounds;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.brisaro.common.CommonApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the shared sounds through a SoundPool; sounds are keyed by the ids of the configuration
 * map and play only while sound effects are on.
 */
public class SoundManager {
	private final SoundPool soundPool;
	private final Map<Integer, Integer> loadedIds = new HashMap<>();
	private final Map<Integer, Integer> streamIds = new HashMap<>();
	private final float volume;

	public SoundManager(Map<Integer, CommonSoundResource> configuration, float volume) {
		this.volume = volume;
		// At most four streams play at once.
		soundPool = new SoundPool.Builder().setMaxStreams(4)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
		for (Map.Entry<Integer, CommonSoundResource> entry : configuration.entrySet()) {
			// load is asynchronous; a play before loading completes may be silent.
			loadedIds.put(entry.getKey(), soundPool.load(CommonApplication.getInstance(), entry.getValue().resId, 1));
		}
	}

	/**
	 * Plays sound soundId; loop is the SoundPool loop count and priority its priority.
	 */
	public void playSound(int soundId, int loop, int priority) {
		// Unknown or unloaded ids, or sound effects switched off, play nothing.
		Integer loadedId = loadedIds.get(soundId);
		if (loadedId != null && CommonApplication.isSoundEffectsEnabled()) {
			// Only the newest stream per sound is kept, so stopSound stops just the last play of a
			// sound played twice.
			streamIds.put(soundId, soundPool.play(loadedId, volume, volume, priority, loop, 1f));
		}
	}

	public void playSound(int soundId) {
		playSound(soundId, 0, 1);
	}

	public void stopSound(int soundId) {
		Integer streamId = streamIds.remove(soundId);
		if (streamId != null) {
			soundPool.stop(streamId);
		}
	}

	public void unloadSound(int soundId) {
		// Stopped first so no stream keeps using the sample being unloaded.
		stopSound(soundId);
		Integer loadedId = loadedIds.remove(soundId);
		if (loadedId != null) {
			soundPool.unload(loadedId);
		}
	}
}
