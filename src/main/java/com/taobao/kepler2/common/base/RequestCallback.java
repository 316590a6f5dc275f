/*
 * Generic callback that reports either a typed result or the failure's exception.
 */
package com.taobao.kepler2.common.base;

public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFailure(Exception e);
}
