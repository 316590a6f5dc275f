// Stand-in for the push channel SDK's obfuscated connection callback (com.taobao.accs.c_2).
package com.taobao.accs;

public interface c_2 {
    void onBindApp(int errorCode);

    void onBindUser(String user, int errorCode);

    void onUnbindApp(int errorCode);

    void onUnbindUser(int errorCode);

    void onSendData(String dataId, int errorCode);
}
