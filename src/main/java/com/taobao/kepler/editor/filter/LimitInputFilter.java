/*
 * An Android InputFilter that checks each edit by building the text the field would hold (dest
 * with the new characters inserted at dstart), then accepts it by returning null or rejects it by
 * returning "". One of five modes chooses the check. It is fixed by a static factory through a
 * private constructor. The modes are text length, text length with set characters refused, integer
 * range, integer range with a length cap, and decimal range with a limit on decimal places.
 * Several rejections also notify an InputLimitListener with the mode constant.
 */
package com.taobao.kepler.editor.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.taobao.kepler.common.ValueParser;
import com.taobao.kepler.video.util.ChineseUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 限制输入，目前只支持数字输入（数字范围，位数），文字输入（长度根据中文字符折算）
 */
public class LimitInputFilter implements InputFilter {


    /**
     * Mode constants stored in inputType and passed to onInputLimit.
     */
    public final static int NUMBER = 1;
    public final static int NUMBER_DECIMAL = 2;
    public final static int TEXT = 3;
    public final static int TEXT_TRIM_SPEC = 4;
    public final static int NUMBER_ZERO = 5;

    private static Character[] specialChars = new Character[]{
            '*', ',', '，', '\\', '/', '&', '<', '>', '\'', '‘', '"', '“', '%', '&'
    };

    /**
     * 外部可传入默认的特殊字符
     */
    public static final Set<Character> DEFAULT_SPECIAL_CHARACTERS = new HashSet<Character>(
            Arrays.asList(specialChars));


    /**
     * The default listener does nothing, so filter can notify it even when setInputCb was never
     * called.
     */
    public InputLimitListener mInputCb = new InputLimitListener(){
        @Override
        public void onInputLimit(int inputType) {

        }
    };

    public interface InputLimitListener {
        void onInputLimit(int inputType);
    }

    /**
     * Returns this so it can be chained after a create call.
     */
    public LimitInputFilter setInputCb(InputLimitListener callback) {
        mInputCb = callback;
        return this;
    }


    /**
     * Only the fields for the chosen mode are set; the rest stay zero, e.g. minValue and maxValue
     * in a decimal filter.
     */
    private int inputType;

    //double
    private double lowerBound;
    private double upperBound;

    //integer
    private int minValue;
    private int maxValue;

    //text
    private int maxLength;
    //decimal digits
    private int decimalDigits;

    //text trim special char
    private Set<Character> trimChars = new HashSet<>();


    private LimitInputFilter(int inputType, double lowerBound, double upperBound, int digits) {
        this.inputType = inputType;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.decimalDigits = digits;
    }

    private LimitInputFilter(int inputType, int maxLength) {
        this.inputType = inputType;
        this.maxLength = maxLength;
    }

    private LimitInputFilter(int inputType, int min, int max, int maxLen) {
        this.inputType = inputType;
        this.minValue = min;
        this.maxValue = max;
        this.maxLength = maxLen;
    }

    /**
     * 文本输入在限制文本长度的基础上去除一些特殊符号
     */
    private LimitInputFilter(int inputType, int maxLength, Set<Character> trimChars) {
        this.inputType = inputType;
        this.maxLength = maxLength;
        // A null set keeps the empty default, so no character is refused.
        if (trimChars != null) {
            this.trimChars = trimChars;
        }
    }


    public static LimitInputFilter createNumDecFilter(double min, double max, int digits) {
        return new LimitInputFilter(NUMBER_DECIMAL, min, max, digits);
    }

    public static LimitInputFilter createNumFilter(int min, int max) {
        // Passes 0 as maxLen; NUMBER mode never reads maxLength.
        return new LimitInputFilter(NUMBER, min, max, 0);
    }

    public static LimitInputFilter createNumZeroFilter(int min, int max, int maxLen) {
        return new LimitInputFilter(NUMBER_ZERO, min, max, maxLen);
    }

    public static LimitInputFilter createTextFilter(int maxLen) {
        return new LimitInputFilter(TEXT, maxLen);
    }

    public static LimitInputFilter createTextTrimFilter(int maxLen, Set<Character> trimChars) {
        return new LimitInputFilter(TEXT_TRIM_SPEC, maxLen, trimChars);
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String normalStr = "";
        // An empty source, as on deletion, is accepted without any check.
        if (TextUtils.isEmpty(source)) {
            normalStr = null;
        } else {
            if (inputType == TEXT_TRIM_SPEC) {
                char[] chars = source.toString().toCharArray();
                for (char aChar : chars) {
                    // One set character anywhere in source rejects the whole insertion, not just
                    // that character; with an empty set nothing is appended, so the length check
                    // below sees dest unchanged.
                    if (trimChars.size() > 0) {
                        if (trimChars.contains(aChar)) {
                            return "";
                        }
                        if (!trimChars.contains(aChar)) {
                            normalStr += aChar;
                        }
                    }
                }
            }else{
                normalStr = source.toString();
            }

            // Checks run on the text the field would hold, e.g. dest "12", dstart 1 and source "5"
            // give "152".
            StringBuilder builder = new StringBuilder(dest.toString());
            builder.insert(dstart, normalStr);
            // null accepts the input unchanged
            normalStr = null;

            if (inputType == TEXT) {
                int currCountLen = builder.toString().length();
                int chCount = ChineseUtils.countChChar(builder.toString().toCharArray());
                // Weighted length is the raw length plus the count from ChineseUtils.countChChar,
                // e.g. 3 characters with a count of 2 weigh 5.
                if (currCountLen + chCount > maxLength) {
                    normalStr = "";
                    mInputCb.onInputLimit(inputType);
                } else {
                    normalStr = null;
                }
            } else if (inputType == NUMBER || inputType == NUMBER_ZERO) {

                //判断输入的数字是否超过了限定的位数
                if (inputType == NUMBER_ZERO) {
                    // A maxLength of 0 turns the length cap off.
                    if (maxLength > 0
                            && builder.toString().length() + ChineseUtils.countChChar(builder.toString().toCharArray()) > maxLength) {
                        mInputCb.onInputLimit(inputType);
                        return "";
                    }
                }

                boolean isValid = ValueParser.isIntValid(builder.toString());
                if (isValid) {
                    int val = ValueParser.parserInteger(builder.toString());
                    // A zero value is accepted, except that NUMBER silently rejects the exact text
                    // "0"; NUMBER_ZERO keeps it.
                    if (val == 0) {
                        if (inputType == NUMBER) {
                            if (builder.toString().equals("0")) {
                                return "";
                            }
                        }
                    } else {
                        // A value below minValue is accepted because more digits may still follow,
                        // e.g. a minimum of 10 lets "1" through on the way to "15".
                        if (val < minValue) {
                            return null;
                        } else {
                            isValid = ValueParser.isRegion(val, minValue, maxValue);
                            if (!isValid) {
                                mInputCb.onInputLimit(inputType);
                                normalStr = "";
                            }
                        }
                    }
                } else {
                    // Text that ValueParser.isIntValid reports false for is refused and reported
                    // to the listener.
                    mInputCb.onInputLimit(inputType);
                    normalStr = "";
                }
            } else if (inputType == NUMBER_DECIMAL) {
                double val = ValueParser.parserDouble(builder.toString());
                // For a zero value, a lone ".", "00" and a zero filled out to the full decimal
                // places are refused without notifying the listener, e.g. with 2 digits "0.00" has
                // isDPLen 2 and is rejected.
                if (val == 0D) {
                    if (builder.toString().equals(".")) {
                        return "";
                    }
                    if (builder.toString().equals("00")) {
                        return "";
                    }
                    if (InputTextUtils.isDPLen(builder.toString()) == decimalDigits) {
                        return "";
                    }

                } else {
                    boolean isValid = ValueParser.isRegion(val, lowerBound, upperBound);
                    if (isValid) {
                        int digitsLen = InputTextUtils.isDPLen(builder.toString());
                        // Too many decimal places are refused silently, e.g. digits 2 and "1.234"
                        // give 3 > 2.
                        if (digitsLen > decimalDigits) {
                            return "";
                        }

                    } else {
                        // Only an out-of-range value notifies the listener in this mode.
                        normalStr = "";
                        mInputCb.onInputLimit(inputType);
                    }
                }

            } else if (inputType == TEXT_TRIM_SPEC) {
                String content = builder.toString();
                int len = content.length();
                // Plain length here, without the countChChar weighting used by TEXT.
                if (len > maxLength) {
                    normalStr = "";
                    mInputCb.onInputLimit(inputType);
                } else {
                    normalStr = null;
                }

            } else {
                normalStr = null;
            }
        }

        return normalStr;
    }


}
