// Stand-in for the mega-ability SDK's call context (com.alibaba.ability.env.AbilityContext): the
// environment of the call and the caller's user data (page, app, api context).
package com.alibaba.ability.env;

import java.util.HashMap;
import java.util.Map;

public class AbilityContext {
    private final AbilityEnv env;
    private Map<String, Object> userDataMap = new HashMap<>();

    public AbilityContext(AbilityEnv env) {
        this.env = env;
    }

    public AbilityEnv getEnv() {
        return env;
    }

    public void setUserDataMap(Map<String, Object> userDataMap) {
        this.userDataMap = userDataMap;
    }

    public Map<String, Object> getUserDataMap() {
        return userDataMap;
    }
}
