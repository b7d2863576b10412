package com.alneren.microcopter;

import java.util.Stack;

/**
 * Static utility for formatting and splitting.
 */
public final class StringUtils {
	private StringUtils() { }
	
	/**
	 * Returns true if the string is null or empty.
	 */
	public static boolean isEmpty(String s) {
		if (s == null || "".equals(s)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Pads on the left with zeros up to 3 chars; longer strings come back unchanged, e.g. "7"
	 * gives "007".
	 */
	public static String padTo3Digits(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 3 - s.length(); i++) {
			sb.append('0');
		}
		sb.append(s);
		return sb.toString();
	}
	
	/**
	 * Splits on commas in order, keeping empty fields; an empty string gives an empty stack and a
	 * string with no comma gives one element.
	 */
	public static Stack splitCsv(String s) {
		Stack list = new Stack();
		int offset = 0;
		int indexOf = s.indexOf(',');
		if (indexOf != -1 || isEmpty(s)) {
			while (indexOf != -1) {
				list.push(s.substring(offset, indexOf));
				offset = indexOf + 1;
				indexOf = s.indexOf(',', offset);
			}
		} else {
			list.push(s);
		}
		if (offset != 0) list.push(s.substring(offset));
		return list;
	}
	
	public static String formatTime(long time, boolean showMs) {
		long sec = time / 1000;
		long min = sec / 60;
		sec = sec % 60;
		StringBuffer sb = new StringBuffer();
		// Only the minutes are made positive; a negative time still puts a sign on the seconds and
		// milliseconds.
		sb.append(Math.abs(min)).append(':');
		if (sec < 10) sb.append('0');
		sb.append(sec);
		if (showMs) {
			long ms = time % 1000;
			sb.append('"');
			// Milliseconds are padded to three digits, so 5 ms shows as "005" and 50 ms as "050".
			if (ms < 100) sb.append('0');
			if (ms < 10) sb.append('0');
			sb.append(ms);
		}
		return sb.toString();
	}
}
