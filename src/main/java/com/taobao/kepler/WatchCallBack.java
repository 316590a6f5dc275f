/*
 * Implements the watch callback with no behavior: onCatch returns a fresh empty map each call, and
 * onWatch ignores its input.
 */
package com.taobao.kepler;

import com.alibaba.motu.watch.WatchCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动期异常捕获回调
 */
public class WatchCallBack implements WatchCallback {
    @Override
    public Map<String, String> onCatch() {
        return new HashMap<String, String>();
    }

    @Override
    public Map<String, String> onListener(Map<String, Object> map) {
        return null;
    }

    @Override
    public void onWatch(Map<String, Object> map) {
    }
}
