// Stand-in for the mega-ability SDK's AbilityWrapper (com.alibaba.ability): the generated adapter that
// holds an ability's implementation and routes an API name with its parameters to it.
package com.alibaba.ability;

import com.alibaba.ability.env.AppLifeCycleManager;

import java.util.Map;

import e1.AbilityResponse;
import w0.AbilityCallback;

public abstract class AbilityWrapper<T> {
    private final T impl;

    public AbilityWrapper(T impl) {
        this.impl = impl;
    }

    public T getAbilityImpl() {
        return impl;
    }

    public abstract AbilityResponse execute(String api, AppLifeCycleManager context, Map<String, Object> params,
                                            AbilityCallback callback);
}
