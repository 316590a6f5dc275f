// Stand-in for the sign-in SDK's login-history table (com.ali.user.mobile.db.LoginHistoryOperater); the history is kept by SecurityGuardManagerWraper.
package com.ali.user.mobile.db;

public class LoginHistoryOperater {
}
