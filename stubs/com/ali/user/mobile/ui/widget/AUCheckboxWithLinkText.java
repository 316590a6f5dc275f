// Stand-in for the sign-in SDK's agreement checkbox (com.ali.user.mobile.ui.widget.AUCheckboxWithLinkText).
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class AUCheckboxWithLinkText extends LinearLayout {
    private final CheckBox checkBox;

    public AUCheckboxWithLinkText(Context context) {
        this(context, null);
    }

    public AUCheckboxWithLinkText(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBox = new CheckBox(context);
        addView(checkBox);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
