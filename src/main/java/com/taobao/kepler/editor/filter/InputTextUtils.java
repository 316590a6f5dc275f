/*
 * Helpers for checking typed text: an exact "00" test, dropping the last character, and counting
 * the digits after the first decimal point.
 */
package com.taobao.kepler.editor.filter;

import android.text.TextUtils;

/**
 * 判断文本输入的相关
 */
public class InputTextUtils {

    /**
     * 判断是否是两个有效的0
     */
    public boolean doubleZero(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.equals("00")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去掉最后一个字符
     */
    public String validInput(String text) {
        if (!TextUtils.isEmpty(text)) {
            // A one-character string yields the empty string.
            return text.substring(0, text.length() - 1);
        }

        return text;
    }


    /**
     * 判断小数点后面的数字的个数
     */
    public static int isDPLen(String text) {
        int count = 0;
        if (!TextUtils.isEmpty(text)) {
            if (text.contains(".")) {
                int index = text.indexOf('.');
                // Counts the characters after the first '.', e.g. "12.345" has index 2, so 6 - 1 -
                // 2 = 3.
                count = text.length() - 1 - index;
            }
        }


        return count;
    }
}
