// Stand-in for the mini-app engine's kind of running instance (what App.getInstanceType() answers); the engine is not shipped.
package com.alibaba.ariver.app.api;

public enum InstanceType {
    MINI_APP("miniapp");

    private final String value;

    InstanceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
