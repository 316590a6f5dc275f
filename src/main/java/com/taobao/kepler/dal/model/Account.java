/*
 * Adds to the stored account row a lazily decoded view of its ext JSON, used to read and write the
 * nickname kept there, and checks whether the current shop action type is owner.
 */
package com.taobao.kepler.dal.model;

import android.text.TextUtils;

public class Account extends AccountEntity {
    public static final int AUTH_DENY = 0;
    public static final int AUTH_PASS = 1;
    public static final int MAIN_ACCOUNT = 0;
    public static final int SUB_ACCOUNT = 1;
    public static final String CUR_SHOP_ACTION_OWNER = "owner";
    public static final String CUR_SHOP_ACTION_AGENT = "agent";

    private AccountExt accountExt;

    public String getZzNickName() {
        // Parses ext once and caches it; fromJson never returns null, so the field read below
        // cannot hit null even when ext is empty or malformed.
        if (accountExt == null) {
            parseExt();
        }
        return accountExt.zzNickName;
    }

    public boolean isLoginedAsOwner() {
        return TextUtils.equals(CUR_SHOP_ACTION_OWNER, getCurShopActionType());
    }

    public void setZzNickName(String zzNickName) {
        if (accountExt == null) {
            parseExt();
        }
        accountExt.zzNickName = zzNickName;
        setExt(accountExt.toString());
    }

    private void parseExt() {
        accountExt = AccountExt.fromJson(getExt());
    }

}
