// Stand-in for the offline-package cache SDK's update request (com.taobao.zcache.PackRequest): a package name (or
// URL) and its cache info.
package com.taobao.zcache;

public class PackRequest {
    private final String name;
    private final String info;

    public PackRequest(String name, String info) {
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
