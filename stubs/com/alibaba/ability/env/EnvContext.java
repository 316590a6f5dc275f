// Stand-in for the mega-ability SDK's call context as middlewares receive it (com.alibaba.ability.env.EnvContext):
// the ability call context, with its environment and the caller's user data.
package com.alibaba.ability.env;

public class EnvContext extends AbilityContext {
    public EnvContext(AbilityEnv env) {
        super(env);
    }
}
