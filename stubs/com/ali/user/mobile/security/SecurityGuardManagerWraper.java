// Stand-in for the sign-in SDK's account store (com.ali.user.mobile.security.SecurityGuardManagerWraper):
// the signed-in accounts (SessionList) and the login history are JSON in a private SharedPreferences file.
package com.ali.user.mobile.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.SessionList;
import com.ali.user.mobile.rpc.login.model.SessionModel;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecurityGuardManagerWraper {

    private static SharedPreferences prefs() {
        Context context = DataProviderFactory.getApplicationContext();
        return context == null ? null : context.getSharedPreferences("login_accounts", Context.MODE_PRIVATE);
    }

    public static synchronized SessionList getSessionListFromFile() {
        SharedPreferences sp = prefs();
        String json = sp == null ? null : sp.getString("sessionList", null);
        SessionList list = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, SessionList.class);
        return list != null ? list : new SessionList();
    }

    /** Adds the account, or replaces the stored one with the same userId, newest first. */
    public static synchronized void putSessionModelToFile(SessionModel model) {
        if (model == null || prefs() == null) {
            return;
        }
        SessionList list = getSessionListFromFile();
        removeUser(list, model.userId);
        list.sessionModels.add(0, model);
        save(list);
        HistoryAccount history = new HistoryAccount();
        try {
            history.userId = Long.parseLong(model.userId);
        } catch (NumberFormatException e) {
            return;
        }
        history.nick = model.nick;
        history.userInputName = model.nick;
        history.headImg = model.headPicLink;
        List<HistoryAccount> all = getHistoryAccounts();
        all.removeIf(h -> h.userId == history.userId);
        all.add(0, history);
        prefs().edit().putString("history", JSON.toJSONString(all)).apply();
    }

    public static synchronized void removeSessionModelFromFile(String userId) {
        SessionList list = getSessionListFromFile();
        removeUser(list, userId);
        save(list);
    }

    public static synchronized List<HistoryAccount> getHistoryAccounts() {
        SharedPreferences sp = prefs();
        String json = sp == null ? null : sp.getString("history", null);
        List<HistoryAccount> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, HistoryAccount.class);
        return list != null ? list : new ArrayList<>();
    }

    public static synchronized HistoryAccount findHistoryAccount(long userId) {
        for (HistoryAccount h : getHistoryAccounts()) {
            if (h.userId == userId) {
                return h;
            }
        }
        return null;
    }

    /** The stored history account typed under this name, or null. */
    public static synchronized HistoryAccount matchHistoryAccount(String account) {
        for (HistoryAccount h : getHistoryAccounts()) {
            if (account != null && account.equals(h.userInputName)) {
                return h;
            }
        }
        return null;
    }

    public static synchronized void removeHistoryAccount(HistoryAccount account) {
        if (account == null || prefs() == null) {
            return;
        }
        List<HistoryAccount> all = getHistoryAccounts();
        all.removeIf(h -> h.userId == account.userId);
        prefs().edit().putString("history", JSON.toJSONString(all)).apply();
    }

    /** Adds the history entry, or replaces the one with the same userId, newest first. */
    public static synchronized void putHistoryAccount(HistoryAccount account) {
        if (account == null || prefs() == null) {
            return;
        }
        List<HistoryAccount> all = getHistoryAccounts();
        all.removeIf(h -> h.userId == account.userId);
        all.add(0, account);
        prefs().edit().putString("history", JSON.toJSONString(all)).apply();
    }

    /** Moves the history entry of this user id to the front (last used). */
    public static synchronized void updateLoginHistoryIndex(Long userId) {
        HistoryAccount h = userId == null ? null : findHistoryAccount(userId);
        if (h != null) {
            putHistoryAccount(h);
        }
    }

    private static void removeUser(SessionList list, String userId) {
        for (Iterator<SessionModel> it = list.sessionModels.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().userId, userId)) {
                it.remove();
            }
        }
    }

    private static void save(SessionList list) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("sessionList", JSON.toJSONString(list)).apply();
        }
    }

    /** The stored history, first account selected. */
    public static synchronized com.ali.user.mobile.rpc.LoginHistory getLoginHistory() {
        com.ali.user.mobile.rpc.LoginHistory history = new com.ali.user.mobile.rpc.LoginHistory();
        history.accountHistory = getHistoryAccounts();
        return history;
    }

    public static void initPage(String page) {
    }

    public static void onControlClick(String page, String control) {
    }

    public static void onFocusChange(android.view.View view, String page, String control) {
    }

    public static void onKeyPwdDown(android.widget.EditText view, String page, String control) {
    }

    public static void onKeyDown(android.widget.EditText view, String page, String control) {
    }

    public static void onTouchScreen(android.view.View view, String page, String control) {
    }

    /** Risk data for a request: no security SDK, so empty. */
    public static String buildWSecurityData() {
        return "";
    }
}
