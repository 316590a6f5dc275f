// Stand-in for the mini-app container's extension registry (com.alibaba.ariver.kernel.api.extension.registry.ExtensionRegistry):
// keeps which extension classes are registered at which node scope (App, Page, ...).
package com.alibaba.ariver.kernel.api.extension.registry;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.node.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExtensionRegistry {
    private final Map<Class<? extends Node>, List<Class<? extends Extension>>> byScope = new LinkedHashMap<>();

    public synchronized void register(Class<? extends Extension> extension, Class<? extends Node> scope) {
        List<Class<? extends Extension>> list = byScope.get(scope);
        if (list == null) {
            list = new ArrayList<>();
            byScope.put(scope, list);
        }
        if (!list.contains(extension)) {
            list.add(extension);
        }
    }
}
