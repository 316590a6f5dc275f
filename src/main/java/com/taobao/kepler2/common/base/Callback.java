/*
 * Reports the outcome of an asynchronous operation: onSuccess carries the result and onFailure
 * carries the exception.
 */
package com.taobao.kepler2.common.base;

public interface Callback<T> {
    void onSuccess(T t);

    void onFailure(Exception errorInfo);
}
