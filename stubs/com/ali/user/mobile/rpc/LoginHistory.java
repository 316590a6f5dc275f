// Stand-in for the sign-in SDK's stored login history (com.ali.user.mobile.rpc.LoginHistory).
package com.ali.user.mobile.rpc;

import java.util.List;

public class LoginHistory {
    public List<HistoryAccount> accountHistory;
    public int index;
}
