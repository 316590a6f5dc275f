/*
 * Lets a component be told to refresh itself, receiving data of any type.
 */
package com.taobao.kepler2.common.base;

public interface IRefresh {
    void onRefresh(Object data);
}
