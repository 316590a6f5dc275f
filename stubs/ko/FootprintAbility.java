// Stand-in for the browsing-footprint ability (obfuscated package ko): the host supplies the implementation.
package ko;

import com.alibaba.ability.env.AppLifeCycleManager;

public interface FootprintAbility {
    void requestFootprintList(AppLifeCycleManager context, RequestParams params, RequestListener listener);
}
