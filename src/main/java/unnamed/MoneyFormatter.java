package unnamed;

import java.util.Locale;

/**
 * Chip amounts in at most four significant digits with a K/M/B/T/Q suffix, e.g. 1500 -> "1.5K",
 * 12340 -> "12.34K"; below 1000 and from 10^18 up in full.
 */
public class MoneyFormatter {
	private static final String[] SUFFIXES = {"K", "M", "B", "T", "Q"};

	public static String format(long n) {
		if (n < 1000L || n >= 1000000000000000000L) {
			return String.valueOf(n);
		}
		long unit = 1000L;
		int suffix = 0;
		while (n >= unit * 1000L) {
			unit *= 1000L;
			suffix++;
		}
		double value = (double) n / unit;
		String text = String.format(Locale.US, value < 10 ? "%.3f" : value < 100 ? "%.2f" : "%.1f", value);
		return text.replaceAll("0+$", "").replaceAll("\\.$", "") + SUFFIXES[suffix];
	}
}
