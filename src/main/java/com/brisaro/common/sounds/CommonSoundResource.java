package com.brisaro.common.sounds;

/**
 * One sound of the shared set: its raw resource.
 */
public class CommonSoundResource {
	/**
	 * Final, so a configured sound keeps its resource id.
	 */
	public final int resId;

	public CommonSoundResource(int resId) {
		this.resId = resId;
	}
}
