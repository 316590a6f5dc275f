package com.alibaba.triver.pha_engine.megabridge.middleware;

import com.alibaba.ability.env.c_2;
import com.alibaba.ability.middleware.d_2;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import response.AbilityResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import callback.InvokeCallback;

/**
 * The class named in DefaultImpl is the implementation bound to this proxiable middleware.
 */
@DefaultImpl("com.alibaba.triver.pha_engine.megabridge.middleware.GarberoMtopConfigMiddlewareImpl")
public interface IGarberoMtopMiddle extends d_2, Proxiable {
   /**
    * Every argument must be non-null. The returned response may be null.
    */
   @Override
   @Nullable
    public AbilityResponse invoke(@NotNull String abilityName,
           @NotNull String apiName,
           @NotNull c_2 context,
           @NotNull Map<String, ?> params,
           @NotNull InvokeCallback callback,
           @NotNull com.alibaba.ability.middleware.c_2 middlewareContext);
}
