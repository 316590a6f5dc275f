// Stand-in for the push-message SDK's message dispatcher (obfuscated name c in com.taobao.tao.powermsg.a).
package com.taobao.tao.powermsg.a;

public interface c {
    void onError(int errorCode, Object obj);

    void onDispatch(e message);
}
