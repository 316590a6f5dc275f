/*
 * Shows short or long Android toasts centered on screen, and each method returns silently when the
 * context is null. The string overloads log the text after showing it. toastShowOnce adds a
 * throttle kept in the shared static lastToastTime.
 */
package app.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.taobao.tao.log.TLog;

public class ToastUtil {

  /**
   * Time in milliseconds of the last toast shown by toastShowOnce; starting at 0 lets the first
   * call through.
   */
  public static long lastToastTime = 0;

  private static final String TAG = "ToastUtil";

  public static void toastShow(Context context, String info) {
    if (context == null) {
      return;
    }
    Toast toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    TLog.logd(TAG, "show Toast : " + info);
  }

  public static void toastLongShow(Context context, String info) {
    if (context == null) {
      return;
    }
    Toast toast = Toast.makeText(context, info, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    TLog.logd(TAG, "show Toast : " + info);
  }

  /**
   * Unlike the String overloads, this one writes no log line.
   */
  public static void toastShow(Context context, @StringRes int sResId) {
    if (context == null) {
      return;
    }
    Toast toast = Toast.makeText(context, sResId, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  // Shows at most one toast every three seconds
  public static void toastShowOnce(Context context, String info){
    if (context == null) {
      return;
    }
    long currentTime = System.currentTimeMillis();
    // The test is strictly greater: after a toast at 7000, a call at 10000 (gap exactly 3000) is
    // skipped and a call at 10001 shows.
    if(currentTime - lastToastTime > 3000) {
      Toast toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      lastToastTime = currentTime;
      TLog.logd(TAG, "show Toast : " + info);
    }
  }

  public static void toastShow(Context context, @StringRes int sResId, Object... formatArgs) {
    if (context == null) {
      return;
    }
    toastShow(context, context.getString(sResId, formatArgs));
  }
}
