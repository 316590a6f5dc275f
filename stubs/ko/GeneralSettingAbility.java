// Stand-in for the general-setting ability (obfuscated package ko): the host supplies the implementation.
package ko;

import com.alibaba.ability.env.AppLifeCycleManager;

public interface GeneralSettingAbility {
    SettingResult get(AppLifeCycleManager context, GeneralSettingParams params);

    void setChangeListener(AppLifeCycleManager context, GeneralSettingParams params, ChangeListener listener);

    SettingResult unsetChangeListener(AppLifeCycleManager context, GeneralSettingParams params);
}
