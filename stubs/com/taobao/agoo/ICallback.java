// Stand-in for the push SDK's callback (com.taobao.agoo.ICallback).
package com.taobao.agoo;

public abstract class ICallback {
    public void onSuccess() {
    }

    public abstract void onFailure(String errorCode, String errorMessage);
}
