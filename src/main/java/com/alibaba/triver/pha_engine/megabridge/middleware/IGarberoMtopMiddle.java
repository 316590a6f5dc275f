/*
 * Declares an ability middleware contract that extends d_2 and Proxiable, with the implementation
 * class named by @DefaultImpl.
 */
package com.alibaba.triver.pha_engine.megabridge.middleware;

import com.alibaba.ability.env.EnvContext;
import com.alibaba.ability.middleware.MiddlewareNext;
import com.alibaba.ability.middleware.d_2;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import response.AbilityResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import callback.AbilityCallback;

@DefaultImpl("com.alibaba.garbero.pha_engine.megabridge.middleware.GarberoMtopConfigMiddlewareImpl")
public interface IGarberoMtopMiddle extends d_2, Proxiable {
   /**
    * Receives the ability and api names, environment, params, callback and the next-middleware
    * handle, all declared non-null, and may return a null AbilityResponse.
    */
   @Override
   @Nullable
    public AbilityResponse invoke(@NotNull String abilityName,
           @NotNull String apiName,
           @NotNull EnvContext context,
           @NotNull Map<String, ?> params,
           @NotNull AbilityCallback callback,
           @NotNull MiddlewareNext middlewareContext);
}
