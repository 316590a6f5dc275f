// Stand-in for the sign-in SDK's agreement link span (com.ali.user.mobile.register.TaoUrlSpan): opens the URL.
package com.ali.user.mobile.register;

import android.text.style.URLSpan;

public class TaoUrlSpan extends URLSpan {
    public TaoUrlSpan(String url) {
        super(url);
    }
}
