package unnamed;

import com.brisaro.poker.R;

/**
 * String resource ids.
 */
public final class PopupStrings {
	public static final int fcm_token_pref_key = R.string.fcm_token_pref_key;
	public static final int fcm_token_synced_pref_key = R.string.fcm_token_synced_pref_key;
	public static final int adjust_app_token = R.string.adjust_app_token;
	public static final int game_sub_id = R.string.game_sub_id;
	public static final int app_name = R.string.app_name;
	public static final int sound_effects_pref_key = R.string.sound_effects_pref_key;
	public static final int music_pref_key = R.string.music_pref_key;
	public static final int not_available = R.string.not_available;
	public static final int days = R.string.days;
	public static final int hours = R.string.hours;
	public static final int minutes = R.string.minutes;
	public static final int seconds = R.string.seconds;
	public static final int label_type_one = R.string.label_type_one;
	public static final int label_type_other = R.string.label_type_other;
	public static final int level_one = R.string.level_one;
	public static final int level_two = R.string.level_two;
	public static final int level_three = R.string.level_three;
	public static final int level_default = R.string.level_default;
}
