// Stand-in for the APM application-state store (com.taobao.application.common.impl.d_2): values that the
// monitor shares across the process, kept in memory.
package com.taobao.application.common.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static d_2 instance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

}
