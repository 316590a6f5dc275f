/*
 * Holds one row of the account-switching list. showAddUserView marks the add-account row and
 * nowType 1 marks the signed-in user. The flag-only constructor leaves accountViewModel null.
 */
package com.taobao.kepler2.common.view.swiching.accounts;

import com.taobao.kepler2.common.account.AccountViewModel;

public class UserDataBean {

    public boolean showAddUserView = false;
    public int nowType = 0;
    public AccountViewModel accountViewModel;

    public UserDataBean(AccountViewModel accountViewModel,boolean b,int type) {
        this.accountViewModel = accountViewModel;
        this.showAddUserView = b;
        this.nowType = type;
    }

    public UserDataBean(boolean b,int type) {
        this.showAddUserView = b;
        this.nowType = type;
    }
}
