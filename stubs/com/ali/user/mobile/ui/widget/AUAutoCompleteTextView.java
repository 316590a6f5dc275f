// Stand-in for the sign-in SDK's account box (com.ali.user.mobile.ui.widget.AUAutoCompleteTextView): the input and its history arrow.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AUAutoCompleteTextView extends LinearLayout {
    private final AUAccountAutoCompleteTextView input;
    private final ImageView arrow;

    public AUAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public AUAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new AUAccountAutoCompleteTextView(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrow = new ImageView(context);
        arrow.setId(com.ali.user.mobile.security.ui.R.id.accountSwithArrow);
        arrow.setImageResource(com.ali.user.mobile.security.ui.R.drawable.aliuser_down_arrow_bottom);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public AUAccountAutoCompleteTextView getInputView() {
        return input;
    }

    public ImageView getDownArrowView() {
        return arrow;
    }
}
