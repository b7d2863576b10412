package com.alneren.microcopter;

import java.util.Stack;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * @return true if String is null or empty ("")
     */
    public static boolean isEmpty(String text) {
        // Null counts as empty, so callers need no separate null check.
        return text == null || "".equals(text);
    }

    /**
     * Left-pads a string with zeros to a length of 3.
     */
    public static String padToThreeDigits(String text) {
        // Strings of 3 or more characters are returned unchanged: "7" gives "007", "1234" stays
        // "1234".
        StringBuffer buffer = new StringBuffer();

        for(int i = 0; i < 3 - text.length(); ++i) {
            buffer.append('0');
        }

        buffer.append(text);
        return buffer.toString();
    }

    /**
     * Splits a string on the separator ','.
     */
    public static Stack splitCommas(String text) {
        Stack parts = new Stack();
        int start = 0;
        int comma;
        // The empty-string case skips the loop and pushes nothing, since start stays 0.
        if ((comma = text.indexOf(',')) != -1 || isEmpty(text)) {
            for(; comma != -1; comma = text.indexOf(',', start)) {
                parts.push(text.substring(start, comma));
                start = comma + 1;
            }
        } else {
            parts.push(text);
        }

        // Pushes the field after the last comma; "a," ends with an empty last field.
        if (start != 0) {
            parts.push(text.substring(start));
        }

        return parts;
    }

    /**
     * Formats a duration in milliseconds as m:ss, optionally followed by
     * the milliseconds.
     */
    public static String formatTime(long millis, boolean showMillis) {
        long totalSeconds = millis / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        StringBuffer buffer = new StringBuffer();
        // Only minutes lose their sign; a negative duration still prints negative seconds and
        // milliseconds.
        buffer.append(Math.abs(minutes));
        buffer.append(':');
        if (seconds < 10L) {
            buffer.append('0');
        }

        buffer.append(seconds);
        if (showMillis) {
            long remainder = millis % 1000L;
            buffer.append('"');

            // Padded to three digits: 50 ms gives "050".
            if (remainder < 100L) {
                buffer.append('0');
            }

            if (remainder < 10L) {
                buffer.append('0');
            }

            buffer.append(remainder);
        }

        return buffer.toString();
    }
}
