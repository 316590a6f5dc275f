// Stand-in for the uikit toast (com.taobao.uikit.extend.component.unify.Toast.TBToast): a platform Toast
// whose view is a plain TextView the caller can size.
package com.taobao.uikit.extend.component.unify.Toast;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class TBToast {
    private final Context context;
    private final Toast toast;
    private final TextView textView;

    private TBToast(Context context, CharSequence text) {
        this.context = context;
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC000000);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public static TBToast makeText(Context context, CharSequence text) {
        return new TBToast(context, text);
    }

    public WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
