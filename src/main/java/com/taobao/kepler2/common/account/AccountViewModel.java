/*
 * Holds the id, nickname and avatar link shown for one account, built from either a saved session
 * or a history account. The history constructor turns the numeric id into a string.
 */
package com.taobao.kepler2.common.account;

import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.SessionModel;

public class AccountViewModel {

    public String userNick;//账户昵称
    public String userPicLink;//头像链接
    public String userId;

    public AccountViewModel(SessionModel sessionModel) {
        this.userId = sessionModel.userId;
        this.userNick = sessionModel.nick;
        this.userPicLink = sessionModel.headPicLink;
    }

    public AccountViewModel(HistoryAccount historyAccount) {
        this.userId = String.valueOf(historyAccount.userId);
        this.userNick = historyAccount.nick;
        this.userPicLink = historyAccount.headImg;
    }

}
