// Stand-in for the Weex engine's module factory (com.taobao.weex.common.TypeModuleFactory): the module class's
// @JSMethod methods (by alias when one is given) as the names JS may call.
package com.taobao.weex.common;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JavascriptInvokable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TypeModuleFactory<T extends WXModule> implements JavascriptInvokable {
    private final Class<T> moduleClass;

    public TypeModuleFactory(Class<T> moduleClass) {
        this.moduleClass = moduleClass;
    }

    @Override
    public String[] getMethods() {
        List<String> names = new ArrayList<>();
        for (Method method : moduleClass.getMethods()) {
            JSMethod annotation = method.getAnnotation(JSMethod.class);
            if (annotation != null) {
                names.add("_".equals(annotation.alias()) ? method.getName() : annotation.alias());
            }
        }
        return names.toArray(new String[0]);
    }
}
