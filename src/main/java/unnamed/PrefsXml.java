package unnamed;

import com.brisaro.poker.R;

/**
 * XML resource ids.
 */
public final class PrefsXml {
	/**
	 * The R.xml id of the preferences screen definition.
	 */
	public static final int preferences = R.xml.preferences;
}
