// Stand-in for the global-menu ability (obfuscated package ko): the host supplies the implementation.
package ko;

import com.alibaba.ability.env.AppLifeCycleManager;

public interface GlobalMenuAbility {
    void show(AppLifeCycleManager context, ShowParams params, ShowListener listener);
}
