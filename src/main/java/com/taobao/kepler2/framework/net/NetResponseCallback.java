/*
 * Receives a request's outcome: a typed result, or an error code with its message.
 */
package com.taobao.kepler2.framework.net;

public interface NetResponseCallback<T> {
    void onSuccess(T result);

    void onFailed(String errorCode, String errorMsg);
}
