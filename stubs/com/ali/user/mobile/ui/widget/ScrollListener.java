// Stand-in for the sign-in SDK's scroll callback (com.ali.user.mobile.ui.widget.ScrollListener): told when the input box text changes.
package com.ali.user.mobile.ui.widget;

public interface ScrollListener {
    void scroll();
}
