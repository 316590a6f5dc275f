// Stand-in for the image SDK's toast helper (pissarro ToastHelper).
package com.taobao.android.pissarro.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
