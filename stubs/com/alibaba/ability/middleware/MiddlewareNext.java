// Stand-in for the mega-ability SDK's middleware chain link (com.alibaba.ability.middleware.MiddlewareNext):
// hands the call on to the next middleware, or to the ability itself at the end of the chain.
package com.alibaba.ability.middleware;

import com.alibaba.ability.env.EnvContext;

import java.util.Map;

import callback.AbilityCallback;
import response.AbilityResponse;

public interface MiddlewareNext {
    AbilityResponse invoke(String abilityName, String apiName, EnvContext context, Map<String, ?> params,
                           AbilityCallback callback);
}
