/*
 * Converts between dp, sp and pixels using the context's display metrics; dpToPx and spToPx
 * truncate toward zero when casting.
 */
package com.taobao.kepler.widget.dashboardview.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

  public static int dpToPx(int dp, Context context) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }

  public static int spToPx(int sp, Context context) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
        context.getResources().getDisplayMetrics());
  }

  public static int px2dip(Context context, float px) {
    // Adding 0.5 before the cast rounds to the nearest integer: 45 px at density 2 gives 22.5 +
    // 0.5, which casts to 23.
    return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
