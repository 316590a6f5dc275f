// Stand-in for the IPC framework's call record (com.taobao.aranger.core.entity.Call): the target service and
// the parameters.
package com.taobao.aranger.core.entity;

public class Call {
    private final ServiceWrapper serviceWrapper;
    private final ParameterWrapper[] parameterWrappers;

    public Call(ServiceWrapper serviceWrapper, ParameterWrapper[] parameterWrappers) {
        this.serviceWrapper = serviceWrapper;
        this.parameterWrappers = parameterWrappers == null ? new ParameterWrapper[0] : parameterWrappers;
    }

    public ServiceWrapper getServiceWrapper() {
        return serviceWrapper;
    }

    public ParameterWrapper[] getParameterWrappers() {
        return parameterWrappers;
    }
}
