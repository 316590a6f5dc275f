package com.taobao.taopai.business.common;

/**
 * A host (activity) that hands its parts to the fragments it holds: locate(key, type) returns the
 * object of that type, or null.
 */
public interface ObjectLocator<K> {
    <T> T locate(K key, Class<T> type);
}
