// Stand-in for the sign-in SDK's app description (com.taobao.login4android.login.DefaultTaobaoAppProvider).
package com.taobao.login4android.login;

import android.content.Context;

public class DefaultTaobaoAppProvider {
    private boolean removeSessionWhenLogout = true;

    public Context getContext() {
        return null;
    }

    public String getAppkey() {
        return null;
    }

    public String getTTID() {
        return null;
    }

    public String getAlipaySsoDesKey() {
        return null;
    }

    public boolean isAppDebug() {
        return false;
    }

    public boolean isTaobaoApp() {
        return false;
    }

    public void setRemoveSessionWhenLogout(boolean remove) {
        removeSessionWhenLogout = remove;
    }

    public boolean isRemoveSessionWhenLogout() {
        return removeSessionWhenLogout;
    }
}
