package unnamed;

import java.util.Locale;

/**
 * Chip amounts as the table shows them: below 1000 in full, else at most four significant digits
 * with a K, M, B, T or Q suffix (1500 is "1.5K", 12340 is "12.34K").
 */
public final class MoneyFormatter {
    private static final String SUFFIXES = "KMBTQ";

    private MoneyFormatter() {
    }

    public static String format(long n) {
        // Below 1000 prints as is, negatives included. The upper bound keeps group at 5 or less,
        // within the five suffixes.
        if (n < 1000L || n >= 1000000000000000000L) {
            return String.valueOf(n);
        }
        int digits = String.valueOf(n).length();
        int group = (digits - 1) / 3;
        double value = n / Math.pow(1000, group);
        // four significant digits: 1-3 of them before the point
        String text = String.format(Locale.US, "%." + (4 - (digits - 3 * group)) + "f", value);
        if (text.contains(".")) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return text + SUFFIXES.charAt(group - 1);
    }

    /** Rounds an amount to what format shows of it, so a chosen bet is the amount displayed. */
    public static long roundAmount(long n) {
        int digits = String.valueOf(Math.abs(n)).length();
        if (digits <= 4) {
            return n;
        }
        long step = (long) Math.pow(10, digits - 4);
        // For example, 123456 has step 100 and rounds to 123500, which format shows as "123.5K".
        return Math.round((double) n / step) * step;
    }
}
