// Stand-in for the user-intent analyzer ability (obfuscated package ko): the host supplies the implementation.
package ko;

import com.alibaba.ability.env.AppLifeCycleManager;

import mo.CallbackAdapter;

public interface UserIntentAbility {
    void trigger(AppLifeCycleManager context, TriggerParams params, CallbackAdapter callback);
}
