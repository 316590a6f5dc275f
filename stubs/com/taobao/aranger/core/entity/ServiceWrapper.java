// Stand-in for the IPC framework's service descriptor (com.taobao.aranger.core.entity.ServiceWrapper): the
// service class name and the time stamp that names one remote instance.
package com.taobao.aranger.core.entity;

public class ServiceWrapper {
    private final String serviceName;
    private final String timeStamp;

    public ServiceWrapper(String serviceName, String timeStamp) {
        this.serviceName = serviceName;
        this.timeStamp = timeStamp;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
