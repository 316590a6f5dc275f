// Stand-in for the IPC framework's call parameter (com.taobao.aranger.core.entity.ParameterWrapper): the
// parameter's class name and value.
package com.taobao.aranger.core.entity;

public class ParameterWrapper {
    private final String typeName;
    private final Object data;

    public ParameterWrapper(String typeName, Object data) {
        this.typeName = typeName;
        this.data = data;
    }

    public String getTypeName() {
        return typeName;
    }

    public Object getData() {
        return data;
    }
}
