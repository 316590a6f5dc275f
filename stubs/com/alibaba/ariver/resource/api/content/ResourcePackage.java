// Stand-in for the mini-app container's resource package (com.alibaba.ariver.resource.api.content):
// the resources of one app package by id.
package com.alibaba.ariver.resource.api.content;

import com.alibaba.ariver.engine.api.resources.Resource;

import java.util.Set;

public interface ResourcePackage {
    Set<String> keySet();

    Resource get(ResourceQuery query);

    default String appId() {
        return null;
    }

    default void setup(boolean block) {
    }
}
