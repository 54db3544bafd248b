/*
 * Exposes string resource ids under one class, each constant taking the value of the R.string id
 * with the same name. It groups the welcome text and app name, URL bases, preference keys, the
 * time-unit words, labels and level names, the more-games texts, the terms prompt, left and right
 * button texts and the open-app failure text.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * String resource ids.
 */
public final class PopupStrings {
	public static final int welcomeString = R.string.welcomeString;
	public static final int webUrlBase = R.string.webUrlBase;
	public static final int appUriBase = R.string.appUriBase;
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
	/**
	 * MoreGamesAdapter shows this on tiles of installed games.
	 */
	public static final int installedLabel = R.string.installedLabel;
	public static final int noBonusAvailable = R.string.noBonusAvailable;
	public static final int termsPrompt = R.string.termsPrompt;
	public static final int leftButtonText = R.string.leftButtonText;
	public static final int rightButtonText = R.string.rightButtonText;
	public static final int openAppFailed = R.string.openAppFailed;
	public static final int REGISTRATION_ID_KEY = R.string.REGISTRATION_ID_KEY;
}
