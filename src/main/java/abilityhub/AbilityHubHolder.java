package abilityhub;

import com.alibaba.ability.env.AbilityEnv;

import hub.AbilityHub;

/**
 * The app's one ability hub, made on first use, so that embedded pages find their native
 * abilities ready.
 */
public class AbilityHubHolder {
    private static AbilityHub sAbilityHub;

    public static synchronized AbilityHub getAbilityHub() {
        if (sAbilityHub == null) {
            sAbilityHub = new AbilityHub(new AbilityEnv("kepler", "TMS"));
        }
        return sAbilityHub;
    }
}
