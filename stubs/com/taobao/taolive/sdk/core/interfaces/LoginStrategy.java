// Stand-in for the live-streaming SDK's sign-in hook (com.taobao.taolive.sdk.core.interfaces.LoginStrategy).
package com.taobao.taolive.sdk.core.interfaces;

public interface LoginStrategy {
    String getNick();
}
