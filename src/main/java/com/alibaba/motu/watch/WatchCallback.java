/*
 * Contract through which watch code hands out message maps and collects string maps.
 */
package com.alibaba.motu.watch;

import java.util.Map;

public interface WatchCallback {

    void onWatch(Map<String, Object> messageMap);

    Map<String, String> onCatch();

    Map<String, String> onListener(Map<String, Object> messageMap);
}
