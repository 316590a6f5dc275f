/*
 * Rounds a float to one decimal with BigDecimal HALF_DOWN, so an exact 2.25 becomes 2.2.
 */
package com.taobao.kepler.widget.dashboardview.util;

import java.math.BigDecimal;

public class StringUtil {
    public static String floatFormat(float num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_DOWN);
        return bigDecimal.toString();
    }
}
