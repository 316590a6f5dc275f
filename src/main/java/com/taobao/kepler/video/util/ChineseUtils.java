package com.taobao.kepler.video.util;

/**
 * Counting of Chinese characters, which input limits count twice.
 */
public class ChineseUtils {

    /**
     * Number of characters in the CJK unified ideographs block (U+4E00 to U+9FA5).
     */
    public static int countChChar(char[] chars) {
        int count = 0;
        if (chars == null) {
            return 0;
        }
        for (char c : chars) {
            if (c >= '\u4e00' && c <= '\u9fa5') {
                count++;
            }
        }
        return count;
    }
}
