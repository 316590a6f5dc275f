/*
 * Holds the id, nick and avatar link of one stored account, built either from a stored login
 * session or from a history account record.
 */
package account;

import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.SessionModel;

public class AccountItem {
    // 每个历史账户的基本数据
    public String userId;
    public String userNick;
    public String userPicLink;

    public AccountItem(SessionModel sessionModel) {
        userId = sessionModel.userId;
        userNick = sessionModel.nick;
        userPicLink = sessionModel.headPicLink;
    }

    public AccountItem(HistoryAccount historyAccount) {
        // The history record's user id is converted with String.valueOf so both constructors yield
        // a String id.
        userId = String.valueOf(historyAccount.userId);
        userNick = historyAccount.nick;
        userPicLink = historyAccount.headImg;
    }
}
