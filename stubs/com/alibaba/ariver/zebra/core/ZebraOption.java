// Stand-in for the mini-app container's Zebra layout options (com.alibaba.ariver.zebra.core.ZebraOption):
// the data classes registered by element name.
package com.alibaba.ariver.zebra.core;

import java.util.HashMap;
import java.util.Map;

public class ZebraOption {
    private final Map<String, Class<?>> dataClasses = new HashMap<>();

    public void put(String name, Class<?> dataClass) {
        dataClasses.put(name, dataClass);
    }

    public Class<?> get(String name) {
        return dataClasses.get(name);
    }
}
