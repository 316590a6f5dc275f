// Stand-in for the IPC framework's instance registry (com.taobao.aranger.utils.ServiceCenter): service
// instances by time stamp.
package com.taobao.aranger.utils;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceCenter {
    private static final ServiceCenter INSTANCE = new ServiceCenter();
    private final ConcurrentHashMap<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public void putService(String timeStamp, Object service) {
        services.put(timeStamp, service);
    }

    public Object getService(String timeStamp) {
        return services.get(timeStamp);
    }
}
