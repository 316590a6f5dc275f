// Stand-in for the push channel SDK's app-level listener (com.taobao.accs.AppMessageListener).
package com.taobao.accs;

public interface AppMessageListener {
    void onBindApp(int errorCode);

    void onUnbindApp(int errorCode);

    void onBindUser(String userId, int errorCode);

    void onUnbindUser(int errorCode);

    void onSendData(String dataId, int errorCode);

    void onData(String userId, String dataId, byte[] data);
}
