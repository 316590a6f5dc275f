// Stand-in for the push channel SDK's obfuscated register callback (com.taobao.accs.b_2).
package com.taobao.accs;

public interface b_2 {
    void onBindApp(int errorCode);
}
