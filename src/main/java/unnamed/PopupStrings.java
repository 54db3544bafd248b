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
	public static final int installedLabel = R.string.installedLabel;
	public static final int noBonusAvailable = R.string.noBonusAvailable;
	public static final int termsPrompt = R.string.termsPrompt;
	public static final int leftButtonText = R.string.leftButtonText;
	public static final int rightButtonText = R.string.rightButtonText;
	public static final int openAppFailed = R.string.openAppFailed;
}
