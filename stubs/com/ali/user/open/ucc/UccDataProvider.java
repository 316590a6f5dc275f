// Stand-in for the account-binding SDK's host data source (com.ali.user.open.ucc.UccDataProvider).
package com.ali.user.open.ucc;

public interface UccDataProvider {
    boolean forbiddenUccSwitch();

    String getAppKey();

    String getUtdid();

    String getNick();

    String getEmail();

    String getSessionId();

    String getAppVersion();

    String getAreaCode();

    String getLang();

    String getImei();

    String getVia();

    String getLon();

    String getLat();

    String getOnlyKey();
}
