/*
 * Callback that receives an untyped value when a refresh happens.
 */
package com.taobao.kepler2.common.base;

/**
 * 刷新接口
 */
public interface RefreshListener {
    void onRefresh(Object value);
}
