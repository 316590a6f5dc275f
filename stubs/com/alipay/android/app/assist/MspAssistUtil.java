// Stand-in for the payment SDK's service helper (com.alipay.android.app.assist.MspAssistUtil):
// performance marks go to the log; the SDK's properties file and guard check are not shipped; its own
// keyboard is the platform soft keyboard; no other security app is there to read SMS codes.
package com.alipay.android.app.assist;

import android.content.Context;
import android.util.Log;

public class MspAssistUtil {

    public static void performanceBuilder(String mark) {
        Log.d("MspAssistUtil", "performance " + mark);
    }

    public static void loadProperties(Context context) {
    }

    public static boolean isQihooGuardOpened() {
        return false;
    }

    public static boolean isQihooInstalled() {
        return false;
    }

    public static String readQihooSMS() {
        return null;
    }

    public static void showMspKeyBoard(android.widget.EditText editText, boolean secure, android.view.View container,
                                       android.view.View decorView, boolean show) {
        editText.requestFocus();
        ((android.view.inputmethod.InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    public static void hideMspKeyBord(android.view.View view) {
        if (view == null) {
            return;
        }
        ((android.view.inputmethod.InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
