// Stand-in for the sign-in SDK's account helper (com.ali.user.mobile.utils.AccountUtil): masks an account name for display.
package com.ali.user.mobile.utils;

public class AccountUtil {
    public static String hideAccount(String account) {
        if (account == null || account.length() < 3) {
            return account;
        }
        int at = account.indexOf('@');
        int end = at > 0 ? at : account.length();
        int keep = Math.max(1, end / 3);
        StringBuilder sb = new StringBuilder(account.substring(0, keep));
        for (int i = keep; i < end - keep; i++) {
            sb.append('*');
        }
        return sb.append(account.substring(Math.max(keep, end - keep))).toString();
    }
}
