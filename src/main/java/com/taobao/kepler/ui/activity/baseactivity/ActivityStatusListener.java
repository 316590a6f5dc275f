/*
 * Callback contract the dispatcher invokes for every activity status change.
 */
package com.taobao.kepler.ui.activity.baseactivity;

/**
 * KeplerActivity状态监听器
 */

public interface ActivityStatusListener {
    public void onChange(KActivityStatus status);
}
