/*
 * Copies each raw sound resource id from the generated R.raw class into an int constant of the
 * same name, so callers can pick a sound through this class. The class holds only these fields.
 * They fall into groups by name prefix: single chip, coin and spin sounds, numbered alerts,
 * numbered deal sounds and four lucky-wheel sounds.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * Sound resource ids.
 */
public final class RawRes {
	public static final int mic_dirt = R.raw.mic_dirt;
	public static final int bet_chip = R.raw.bet_chip;
	public static final int long_bet_chip = R.raw.long_bet_chip;
	public static final int big_coin = R.raw.big_coin;
	public static final int spin_clean = R.raw.spin_clean;
	public static final int spin_dirty_2 = R.raw.spin_dirty_2;
	public static final int spin_dirty_3 = R.raw.spin_dirty_3;
	public static final int alert_sound_1 = R.raw.alert_sound_1;
	public static final int alert_sound_2 = R.raw.alert_sound_2;
	public static final int alert_sound_3 = R.raw.alert_sound_3;
	public static final int alert_sound_4 = R.raw.alert_sound_4;
	public static final int alert_sound_5 = R.raw.alert_sound_5;
	public static final int alert_sound_6 = R.raw.alert_sound_6;
	public static final int alert_sound_7 = R.raw.alert_sound_7;
	public static final int alert_sound_8 = R.raw.alert_sound_8;
	/**
	 * Alert numbers jump from 8 to 11, with no constant for 9 or 10, so code that builds a number
	 * into a name can't rely on a continuous range.
	 */
	public static final int alert_sound_11 = R.raw.alert_sound_11;
	/**
	 * Deal sounds run 1, then 3 to 8; there is no 2.
	 */
	public static final int deal_sound_1 = R.raw.deal_sound_1;
	public static final int deal_sound_3 = R.raw.deal_sound_3;
	public static final int deal_sound_4 = R.raw.deal_sound_4;
	public static final int deal_sound_5 = R.raw.deal_sound_5;
	public static final int deal_sound_6 = R.raw.deal_sound_6;
	public static final int deal_sound_7 = R.raw.deal_sound_7;
	public static final int deal_sound_8 = R.raw.deal_sound_8;
	public static final int lucky_wheel_sound_01 = R.raw.lucky_wheel_sound_01;
	public static final int lucky_wheel_sound_02 = R.raw.lucky_wheel_sound_02;
	public static final int lucky_wheel_sound_03 = R.raw.lucky_wheel_sound_03;
	public static final int lucky_wheel_sound_04 = R.raw.lucky_wheel_sound_04;
}
