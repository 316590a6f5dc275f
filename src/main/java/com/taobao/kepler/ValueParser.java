/*
 * Static helpers that turn strings and boxed numbers into primitives or text and ints into
 * booleans, plus decimal formatting and range checks. Parse failures are caught and mapped to a
 * fallback that differs per method (null, 0 or -1), so callers must know which sentinel they get.
 */
package com.taobao.kepler;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class ValueParser {
    public static Long parserLongC(String value) {
        Long result;
        try {
            // Returns null on unparsable text, including null input, unlike parserLong which
            // returns -1.
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static boolean validLong(String value) {
        return true;
    }

    public static boolean toBool(int value) {
        return 0 != value;
    }

    public static boolean toBool2(int value) {
        // True for every value except 1, so both 0 and 2 give true.
        return 1 != value;
    }

    public static boolean toBool(Integer value) {
        if (null == value) {
            return false;
        } else {
            return 0 != value;
        }
    }

    public static boolean toBool2(Integer value) {
        if (null == value) {
            return false;
        } else {
            return 1 != value;
        }
    }

    public static boolean toBool(Integer value,int expect){
        if (null == value) {
            return false;
        } else {
            // Null is false; otherwise the result is true only when the value equals expect.
            return expect == value;
        }
    }

    public static boolean toBool(Long value) {
        if (null == value) {
            return false;
        } else {
            return 0 != value;
        }
    }

    public static boolean toBool(String value) {
        // Only the exact text "1" is true; "true" and " 1" are false.
        return "1".equals(value);
    }

    public static int parserInteger(boolean value) {
        return value ? 1 : 0;
    }
    public static int parserInteger(String value) {
        int result;
        try {
            // Null or non-numeric text gives 0, which cannot be told apart from a parsed zero.
            result = Integer.parseInt(value);
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    public static long parserLong(String value) {
        long result;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            result = -1L;
            e.printStackTrace();
        }
        return result;
    }

    public static double parserDouble(String value) {
        double result;
        try {
            result = Double.parseDouble(value);
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isIntValid(String id) {
        boolean result;
        try {
            Integer.parseInt(id);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static int toInt(boolean value){
            return value ? 1 : 0;
    }

    public static int toInt2(boolean value){
        // Maps true to 2 and false to 1, which toBool2 turns back into the same boolean.
        return value ? 2 : 1;
    }

    public static String toString(Long value) {
        // Null gives an empty string rather than "null".
        if (null == value) {
            return "";
        } else {
            return Long.toString(value);
        }

    }

    public static String toString(Integer value) {
        if (null == value) {
            return "";
        } else {
            return Integer.toString(value);
        }
    }

    public static String parserString(String value) {
        return null != value ? value : "";
    }

    public static int parserInteger(Integer value, int defaultVal) {
        if (value == null) {
            return defaultVal;
        }
        return parserInteger(value);
    }

    public static int parserInteger(Integer value) {
        // Null becomes 0; parserInteger(Integer, int) lets callers pick another default.
        if (value == null) {
            return 0;
        }
        return value;
    }

    public static long parserLong(Long value) {
        if (value == null) {
            return 0;
        }
        return value;
    }

    public static double parserDouble(Double value) {
        if (value == null) {
            return 0;
        }
        return value;
    }

    /**
     * 百分数转
     *
     * @param value
     * @return
     */
    public static double parserPercent(String value) {
        double result = 0;
        if (!TextUtils.isEmpty(value)) {
            // With a percent sign, the default-locale percent format parses the text, so "12.5%"
            // gives 0.125; a parse failure leaves 0.
            if (value.contains("%")) {
                try {
                    NumberFormat numberFormat = NumberFormat.getPercentInstance();
                    Number percentVal = numberFormat.parse(value);
                    result = percentVal.doubleValue();
                } catch (Exception e) {
                    e.getStackTrace();
                }
            } else {
                // Without a sign the number is read as a percent, so "12.5" also gives 0.125 and
                // unparsable text gives 0.
                result = ValueParser.parserDouble(value) / 100;
            }
        }
        return result;
    }

    /**
     * 保留小数点后两位
     *
     * @param d
     */
    public static String formatDouble(double d) {
        //新建一个数值格式化对象
        DecimalFormat df = new DecimalFormat();
        //设置保留位数
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);
        // Uses the default locale's separators and grouping, so 1234.5 prints as "1,234.50" under
        // a US locale; the result may not parse back with parseDouble.
        return df.format(d);
    }

    public static double formatDoubleD(double d) {
        // Locale.US fixes the decimal point as '.', so the two-decimal text, e.g. 3.14159 to
        // "3.14", parses back to a double; a comma separator would make parserDouble return 0.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return parserDouble(df.format(d));
    }

    public static String stripTailZero(Double value) {
        if (null == value || value == 0) {
            return "0";
        }
        String strVal = "0";
        try {
            // toPlainString avoids exponent notation: 1.50 gives "1.5" and 100.0 gives "100"
            // rather than "1E+2".
            strVal = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return strVal;
    }

    static final String[] ChNumArrays = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二",
            "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十"};


    public static String getChNum(int num) {
        // The table covers 0 through 20; larger numbers give an empty string, while a negative
        // number throws ArrayIndexOutOfBoundsException.
        if (num >= ChNumArrays.length) {
            return "";
        }
        return ChNumArrays[num];
    }


    /**
     * 获取View
     *
     * @param parentView
     * @param rootView
     * @param id
     */
    public static void findViewById(View parentView, View rootView, int id) {
        try {
            View view = rootView.findViewById(id);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isRegion(double value,double des,double deq){
        // Both bounds are inclusive, so isRegion(5, 5, 10) is true.
        return value>= des && value <= deq;
    }

    public static boolean isRegion(int value,int des,int deq){
        return value>= des && value <= deq;
    }
}
