// Stand-in for the sign-in SDK's SMS-send request callback (com.ali.user.mobile.ui.widget.OnSendCallback).
package com.ali.user.mobile.ui.widget;

public interface OnSendCallback {
    void onSend(SendResultCallback resultCallback);
}
