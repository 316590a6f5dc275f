// Stand-in for the remote log SDK's levels (com.taobao.tao.log.LogLevel).
package com.taobao.tao.log;

public enum LogLevel {
    V("V", 0), D("D", 1), I("I", 2), W("W", 3), E("E", 4), L("L", 5);

    private final String name;
    private final int index;

    LogLevel(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
