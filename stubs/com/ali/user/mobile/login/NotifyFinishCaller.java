// Stand-in for the sign-in SDK's finish callback (com.ali.user.mobile.login.NotifyFinishCaller).
package com.ali.user.mobile.login;

public interface NotifyFinishCaller {
    void notifyPacelable(android.os.Parcelable parcelable);
}
