// Stand-in for the sign-in SDK's title bar (com.ali.user.mobile.ui.widget.AUTitleBar): back button, title text and
// a right button, built from platform views.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AUTitleBar extends RelativeLayout {
    private final Button mBackButton;
    private final TextView mTitleText;
    private final Button mRightButton;

    public AUTitleBar(Context context) {
        this(context, null);
    }

    public AUTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackButton = new Button(context);
        mBackButton.setText("<");
        mBackButton.setId(com.ali.user.mobile.security.ui.R.id.title_bar_back_button);
        LayoutParams back = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        back.addRule(ALIGN_PARENT_LEFT);
        addView(mBackButton, back);
        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        title.addRule(CENTER_IN_PARENT);
        addView(mTitleText, title);
        mRightButton = new Button(context);
        mRightButton.setText("X");
        mRightButton.setId(com.ali.user.mobile.security.ui.R.id.title_bar_right_button);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightButton, right);
    }

    public void setTitleText(String text) {
        mTitleText.setText(text);
    }

    public void setBackButtonListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }
}
