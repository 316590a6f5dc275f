// Stand-in for the sign-in SDK's SMS-send outcome callback (com.ali.user.mobile.ui.widget.SendResultCallback).
package com.ali.user.mobile.ui.widget;

public interface SendResultCallback {
    void onSendResult(boolean success);
}
