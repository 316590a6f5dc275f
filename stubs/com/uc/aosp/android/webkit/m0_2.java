// Stand-in for the web core's own web view container (com.uc.aosp.android.webkit.m0_2): the view a
// core web view draws into.
package com.uc.aosp.android.webkit;

import android.content.Context;
import android.widget.FrameLayout;

public class m0_2 extends FrameLayout {
    public m0_2(Context context) {
        super(context);
    }
}
