package com.taobao.kepler2.framework.net;

/**
 * The name callers give NetResponseCallback.
 */
public interface RequestCallback<T> extends NetResponseCallback<T> {
}
