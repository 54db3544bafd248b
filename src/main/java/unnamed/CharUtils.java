/*
 * Character helpers: one turns a decimal digit char into its value and throws on anything else,
 * and the other compares two chars, optionally ignoring case.
 */
package unnamed;

import kotlin.text.CharsKt;

public abstract class CharUtils {

    public static final int decimalDigitValue(char ch) {
        // A negative value means ch is not a digit in base 10, and that case throws instead of
        // returning.
        int numeric = CharsKt.digitOf(ch, 10);
        if (numeric < 0) {
            throw new IllegalArgumentException("Char " + ch + " is not a decimal digit");
        } else {
            return numeric;
        }
    }

    public static final boolean charsEqual(char ch1, char ch2, boolean ignoreCase) {
        if (ch1 == ch2) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else if (Character.toUpperCase(ch1) == Character.toUpperCase(ch2)) {
            return true;
        } else {
            // Lowercasing the uppercase forms also matches letters whose uppercase forms differ
            // but which share a lowercase form.
            return Character.toLowerCase(Character.toUpperCase(ch1)) == Character.toLowerCase(Character.toUpperCase(ch2));
        }
    }
}
