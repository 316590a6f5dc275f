// Stand-in for the mega-ability SDK's ability contract (com.alibaba.ability.Ability): an ability runs
// one named api with the caller's context, params and callback.
package com.alibaba.ability;

import com.alibaba.ability.env.AbilityContext;

import java.util.Map;

import e1.AbilityResponse;
import w0.AbilityCallback;

public interface Ability {
    AbilityResponse execute(String api, AbilityContext context, Map<String, Object> params, AbilityCallback callback);
}
