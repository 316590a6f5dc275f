// Stand-in for the mini-app container's shared package pool (com.alibaba.ariver.resource.content.GlobalPackagePool):
// packages kept in memory by their app id.
package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.resource.api.content.ResourcePackage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalPackagePool {
    private static final GlobalPackagePool INSTANCE = new GlobalPackagePool();

    private final Map<String, ResourcePackage> packages = new ConcurrentHashMap<>();

    public static GlobalPackagePool getInstance() {
        return INSTANCE;
    }

    public void add(ResourcePackage resourcePackage) {
        if (resourcePackage != null && resourcePackage.appId() != null) {
            packages.put(resourcePackage.appId(), resourcePackage);
        }
    }

    public ResourcePackage getPackage(String appId) {
        return appId == null ? null : packages.get(appId);
    }
}
