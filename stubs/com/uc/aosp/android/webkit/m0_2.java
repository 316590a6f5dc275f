// Stand-in for the web core's own web view container (com.uc.aosp.android.webkit.m0_2): the view a
// core web view draws into; it is an AospWebView.
package com.uc.aosp.android.webkit;

import android.content.Context;

public class m0_2 extends AospWebView {
    public m0_2(Context context) {
        super(context);
    }
}
