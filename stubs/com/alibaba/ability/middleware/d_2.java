// Stand-in for the mega-ability SDK's middleware contract (com.alibaba.ability.middleware, obfuscated d):
// a middleware sees each ability call, may change it, and hands it on through next.
package com.alibaba.ability.middleware;

import com.alibaba.ability.env.EnvContext;

import java.util.Map;

import callback.AbilityCallback;
import response.AbilityResponse;

public interface d_2 {
    AbilityResponse invoke(String abilityName, String apiName, EnvContext context, Map<String, ?> params,
                           AbilityCallback callback, MiddlewareNext next);
}
