// Stand-in for the mini-app engine's regex helper (com.alibaba.ariver.kernel.common.utils.PatternUtils).
package com.alibaba.ariver.kernel.common.utils;

import java.util.regex.Pattern;

public class PatternUtils {
    /** True when the whole input matches the regex; a bad regex or null input matches nothing. */
    public static boolean matchRegex(String regex, String input) {
        if (regex == null || input == null) {
            return false;
        }
        try {
            return Pattern.compile(regex).matcher(input).matches();
        } catch (Exception e) {
            return false;
        }
    }
}
