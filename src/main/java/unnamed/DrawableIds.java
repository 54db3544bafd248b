/*
 * Maps VIP levels 1 through 8 to their badge drawable ids as constants.
 */
package unnamed;

import com.brisaro.poker.R;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
	public static final int vip_level_1 = R.drawable.vip_level_1;
	public static final int vip_level_2 = R.drawable.vip_level_2;
	public static final int vip_level_3 = R.drawable.vip_level_3;
	public static final int vip_level_4 = R.drawable.vip_level_4;
	public static final int vip_level_5 = R.drawable.vip_level_5;
	public static final int vip_level_6 = R.drawable.vip_level_6;
	public static final int vip_level_7 = R.drawable.vip_level_7;
	public static final int vip_level_8 = R.drawable.vip_level_8;
}
