// Stand-in for the mega-ability SDK's AbilityHub: the engine that runs native abilities for
// embedded pages. Here it only keeps the environment it was made for; no ability engine runs.
package hub;

import com.alibaba.ability.env.AbilityEnv;

public class AbilityHub {
    private final AbilityEnv env;

    public AbilityHub(AbilityEnv env) {
        this.env = env;
    }

    public AbilityEnv getEnv() {
        return env;
    }
}
