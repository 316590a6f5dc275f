/*
 * Converts strings, boxed numbers and booleans into primitives, flags and text, and returns a
 * fixed fallback instead of throwing. The string parsers catch the parse exception, print its
 * stack trace and return a sentinel: null, -1 or 0, depending on the method. The boxed overloads
 * map null to 0, false or an empty string. Two boolean encodings exist side by side: 1/0 (toInt,
 * toBool) and 2/1 (toInt2, toBool2). The percent and rounding helpers build on parserDouble.
 */
package com.taobao.kepler.common;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class ValueParser {

	public static boolean validLong(String param) {
		return true;
	}

	/**
	 * Returns null when param is null or not a valid long, because Long.parseLong throws
	 * NumberFormatException for both, so callers can tell a failure apart from any parsed value.
	 */
	public static Long parserLongC(String param) {
		try {
			return Long.parseLong(param);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * On failure this returns -1, which is the same value a successful parse of "-1" gives.
	 */
	public static long parserLong(String param) {
		try {
			return Long.parseLong(param);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return -1;
	}

	public static long parserLong(Long param) {

		if (param == null) {
			return 0;
		} else {
			return Long.valueOf(param).longValue();
		}
	}

	/**
	 * Catching Exception also covers a null argument, for which Double.parseDouble throws
	 * NullPointerException, so null, "" and "abc" all give 0.
	 */
	public static double parserDouble(String param) {
		try {
			return Double.parseDouble(param);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static double parserDouble(Double param) {

		if (param == null) {
			return 0;
		} else {
			return Double.valueOf(param).doubleValue();
		}
	}

	/**
	 * A value outside int range, such as "3000000000", fails Integer.parseInt and gives false,
	 * just like "", null or "12a".
	 */
	public static boolean isIntValid(String param) {
		try {
			Integer.parseInt(param);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public static int parserInteger(String param) {
		try {
			return Integer.parseInt(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static boolean isRegion(int param, int min, int max) {
		if (param >= min && param <= max) {
			return true;
		} else {
			return false;
		}
	}
	public static boolean isRegion(double param, double min, double max) {
		if (param >= min && param <= max) {
			return true;
		} else {
			return false;
		}
	}

	public static int parserInteger(boolean param) {
		if (param) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * A non-null param is unboxed through parserInteger(Integer). defaultValue is used only for
	 * null.
	 */
	public static int parserInteger(Integer param, int defaultValue) {
		if (param != null) {
			return parserInteger(param);
		} else {
			return defaultValue;
		}
	}

	public static int parserInteger(Integer param) {
		if (param == null) {
			return 0;
		} else {
			return param.intValue();
		}
	}

	public static String toString(Long param) {
		if (param == null) {
			return "";
		} else {
			return Long.toString(param.longValue());
		}
	}

	public static String toString(Integer param) {
		if (param == null) {
			return "";
		} else {
			return Integer.toString(param.intValue());
		}
	}

	public static int toInt(boolean param) {
		if (param) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Encodes true as 2 and false as 1; toBool2 decodes this encoding.
	 */
	public static int toInt2(boolean param) {
		if (param) {
			return 2;
		} else {
			return 1;
		}
	}

	public static boolean toBool(int param) {
		return param != 0;
	}

	/**
	 * Any value other than 1 is true, so toBool2(2) and toBool2(0) are both true and only
	 * toBool2(1) is false.
	 */
	public static boolean toBool2(int param) {
		return param != 1;
	}

	public static boolean toBool2(Integer param) {
		// The null check has to come first, because param != 1 unboxes param and would throw on
		// null.
		if (param != null && param != 1) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Only the exact string "1" is true; "true", " 1" and null all give false.
	 */
	public static boolean toBool(String param) {
		return "1".equals(param);
	}

	public static boolean toBool(Integer param, int exp) {

		if (param != null && param.intValue() == exp) {
			return true;
		}

		return false;
	}

	public static boolean toBool(Integer param) {

		// The comparison with 0 unboxes param, so the null check must be evaluated before it.
		if (param != null && param != 0) {
			return true;
		}

		return false;
	}

	public static boolean toBool(Long param) {

		if (param != null && param != 0) {
			return true;
		}

		return false;
	}

	/**
	 * A value with a percent sign goes through the locale percent parser, and a bare number is
	 * divided by 100. For example, "12.5%" and "12.5" both give 0.125. Empty, null and unparsable
	 * input give 0.
	 */
	public static double parserPercent(String percent) {
		if (TextUtils.isEmpty(percent))
			return 0;

		if (percent.contains("%")) {
			try {
				// getPercentInstance uses the default locale, so the separators and the sign
				// placement it accepts follow the device settings.
				NumberFormat percentInstance = NumberFormat
						.getPercentInstance();
				return percentInstance.parse(percent).doubleValue();
			} catch (Exception e) {
				e.getStackTrace();
				return 0;
			}
		} else {
			return ValueParser.parserDouble(percent) / 100.0;
		}
	}



	/**
	 * Uses the default-locale pattern, which includes grouping, with exactly two decimals. For
	 * example, 1234.5 becomes "1,234.50" under a US locale.
	 */
	public static String formatDouble(double value) {
		DecimalFormat decimalFormat = new DecimalFormat();

		decimalFormat.setMinimumFractionDigits(2);
		decimalFormat.setMaximumFractionDigits(2);

		return decimalFormat.format(value);
	}

	public static double formatDoubleD(final double value) {

		// Locale.US fixes '.' as the decimal separator so that parserDouble can read the text
		// back. For example, 3.14159 becomes "3.14" and then 3.14.
		DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return parserDouble(decimalFormat.format(value));
	}
	

	public static String stripTailZero(Double param) {

		// The comparison with 0 unboxes param after the null check. -0.0 also equals 0 and yields
		// "0".
		if (param == null || param == 0) {
			return "0";
		} else {
			try {
				// toPlainString avoids exponent notation after stripping: 12.50 gives "12.5" and
				// 100.0 gives "100", not "1E+2". NaN and infinities make BigDecimal.valueOf throw
				// NumberFormatException, which ends in "0".
				return BigDecimal.valueOf(param.doubleValue())
						.stripTrailingZeros().toPlainString();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return "0";
	}


}
