// Stand-in for the sign-in SDK's table row widget (com.ali.user.mobile.ui.widget.AUAbsTableView): a left label and a right value.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AUAbsTableView extends LinearLayout {
    private final TextView left;
    private final TextView right;

    public AUAbsTableView(Context context) {
        this(context, null);
    }

    public AUAbsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        left = new TextView(context);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new TextView(context);
        right.setGravity(Gravity.END);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            String ns = "http://schemas.android.com/apk/res/android";
            int text = attrs.getAttributeResourceValue(ns, "text", 0);
            left.setText(text != 0 ? context.getText(text) : attrs.getAttributeValue(ns, "text"));
        }
    }

    public void setLeftText(CharSequence text) {
        left.setText(text);
    }

    public void setRightText(CharSequence text) {
        right.setText(text);
    }
}
