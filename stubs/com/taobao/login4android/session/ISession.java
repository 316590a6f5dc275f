// Stand-in for the sign-in SDK's session (com.taobao.login4android.session.ISession).
package com.taobao.login4android.session;

public interface ISession {
    boolean checkSessionValid();

    String getUserId();

    String getNick();

    String getDisplayNick();

    String getSid();

    String getHeadPicLink();

    String getOldUserId();

    String getOldNick();

    String getSessionDisastergrd();

    void setExtJson(String json);

    void setLoginSite(int site);

    void clearCookieManager();
}
