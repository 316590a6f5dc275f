/*
 * Contract for objects that report their own page appear and disappear.
 */
package com.taobao.kepler.usertrack;

/**
 * 页面pv，统计时长
 */
public interface IUtPage {
    void pageAppear();
    void pageDisAppear();
}
