// Stand-in for the mega-ability SDK's call context (com.alibaba.ability.env.AppLifeCycleManager): the
// environment an ability call runs in.
package com.alibaba.ability.env;

public class AppLifeCycleManager {
    private final AbilityEnv env;

    public AppLifeCycleManager(AbilityEnv env) {
        this.env = env;
    }

    public AbilityEnv getEnv() {
        return env;
    }
}
