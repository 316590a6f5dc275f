// Stand-in for the sign-in SDK's session store (com.taobao.login4android.session.SessionManager): the
// signed-in account (nick, userId, sid) is kept in a private SharedPreferences file; logout clears it and
// keeps the last account as the "old" one.
package com.taobao.login4android.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

public class SessionManager implements ISession {
    private static SessionManager instance;
    private final SharedPreferences sp;

    private SessionManager(Context context) {
        sp = context.getSharedPreferences("login_session", Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void createSession(String nick, String userId, String sid, String headPicLink) {
        sp.edit().putString("nick", nick).putString("userId", userId).putString("sid", sid)
                .putString("headPicLink", headPicLink).apply();
    }

    public void clearSessionInfo() {
        sp.edit().putString("oldNick", getNick()).putString("oldUserId", getUserId())
                .remove("nick").remove("userId").remove("sid").remove("headPicLink").apply();
    }

    @Override
    public boolean checkSessionValid() {
        return !TextUtils.isEmpty(getSid()) && !TextUtils.isEmpty(getUserId());
    }

    @Override
    public String getUserId() {
        return sp.getString("userId", null);
    }

    @Override
    public String getNick() {
        return sp.getString("nick", null);
    }

    @Override
    public String getDisplayNick() {
        return getNick();
    }

    @Override
    public String getSid() {
        return sp.getString("sid", null);
    }

    @Override
    public String getHeadPicLink() {
        return sp.getString("headPicLink", null);
    }

    @Override
    public String getOldUserId() {
        return sp.getString("oldUserId", null);
    }

    @Override
    public String getOldNick() {
        return sp.getString("oldNick", null);
    }

    @Override
    public String getSessionDisastergrd() {
        return null;
    }

    @Override
    public void setExtJson(String json) {
        sp.edit().putString("extJson", json).apply();
    }

    @Override
    public void setLoginSite(int site) {
        sp.edit().putInt("loginSite", site).apply();
    }

    @Override
    public void clearCookieManager() {
        try {
            CookieManager.getInstance().removeAllCookies(null);
        } catch (Throwable ignored) {
            // no web view in this process
        }
    }
}
