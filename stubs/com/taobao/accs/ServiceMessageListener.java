// Stand-in for the push channel SDK's per-service listener (com.taobao.accs.ServiceMessageListener).
package com.taobao.accs;

public interface ServiceMessageListener {
    void onBind(String serviceId, int errorCode);

    void onUnbind(String serviceId, int errorCode);

    void onResponse(String serviceId, String dataId, int errorCode, byte[] data);

    void onSendData(String serviceId, String dataId, int errorCode);

    void onData(String serviceId, String userId, String dataId, byte[] data);
}
