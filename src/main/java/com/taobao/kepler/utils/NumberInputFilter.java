package com.taobao.kepler.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input filter of the display-ads editors: whole numbers in a range, decimals in a range with a
 * number of digits, or names of Chinese characters, letters, digits and underscores up to a length.
 * A refused input is dropped and reported to the callback: CODE_LIMIT (90) when it goes over the
 * range or length, CODE_INVALID (91) when it holds a character the kind does not allow.
 */
public class NumberInputFilter implements InputFilter {

    public static final int CODE_LIMIT = 90;
    public static final int CODE_INVALID = 91;

    private static final int NUMBER = 1;
    private static final int NUMBER_DECIMAL = 2;
    private static final int TEXT_REGEX = 3;

    private static final Pattern NAME_CHARS = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9_]*");

    public interface OnInputLimitListener {
        void onInputLimit(int type);
    }

    private final int inputType;
    private final double min;
    private final double max;
    private final int digits;
    private OnInputLimitListener mInputCb = type -> {
    };

    private NumberInputFilter(int inputType, double min, double max, int digits) {
        this.inputType = inputType;
        this.min = min;
        this.max = max;
        this.digits = digits;
    }

    public static NumberInputFilter createNumFilter(int min, int max) {
        return new NumberInputFilter(NUMBER, min, max, 0);
    }

    public static NumberInputFilter createNumDecFilter(double min, double max, int digits) {
        return new NumberInputFilter(NUMBER_DECIMAL, min, max, digits);
    }

    public static NumberInputFilter createTextRegexFilter(int maxLen) {
        return new NumberInputFilter(TEXT_REGEX, 0, maxLen, 0);
    }

    public NumberInputFilter setInputCb(OnInputLimitListener callback) {
        mInputCb = callback;
        return this;
    }

    /** null keeps the input as typed, "" drops it; deletions are always kept. */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String added = source.subSequence(start, end).toString();
        String result = new StringBuilder(dest.toString()).replace(dstart, dend, added).toString();
        int code = check(added, result);
        if (code != 0) {
            mInputCb.onInputLimit(code);
            return "";
        }
        return null;
    }

    /** The code that refuses result (dest with the input in place), or 0 when it may stand. */
    int check(String added, String result) {
        if (inputType == TEXT_REGEX) {
            if (!NAME_CHARS.matcher(added).matches()) {
                return CODE_INVALID;
            }
            return result.length() > max ? CODE_LIMIT : 0;
        }
        String pattern = inputType == NUMBER ? "\\d*" : "\\d*(\\.\\d{0," + digits + "})?";
        if (!result.matches(pattern)) {
            return CODE_INVALID;
        }
        if (result.isEmpty() || ".".equals(result)) {
            return 0;
        }
        // Only the upper bound can be checked while typing: a number under min may still grow.
        return Double.parseDouble(result) > max ? CODE_LIMIT : 0;
    }
}
