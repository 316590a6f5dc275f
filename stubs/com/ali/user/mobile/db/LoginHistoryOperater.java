// Stand-in for the sign-in SDK's login-history table (com.ali.user.mobile.db.LoginHistoryOperater); the history is kept by SecurityGuardManagerWraper.
package com.ali.user.mobile.db;

import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;

public class LoginHistoryOperater {
    private static final LoginHistoryOperater INSTANCE = new LoginHistoryOperater();

    public static LoginHistoryOperater getInstance() {
        return INSTANCE;
    }

    /** Stores the entry; the salt of the SDK's encrypted token store is not used by this stand-in. */
    public void saveHistory(HistoryAccount history, String salt) {
        SecurityGuardManagerWraper.putHistoryAccount(history);
    }
}
