// Stand-in for the payment SDK's keyboard helper (com.alipay.android.app.ui.quickpay.util.KeyboardUtil):
// hides the platform soft keyboard for a view.
package com.alipay.android.app.ui.quickpay.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    public static void hideKeybroad(View view) {
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
