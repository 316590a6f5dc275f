// Stand-in for the file-picker ability (obfuscated package ko): the host supplies the implementation
// (a system picker); this build has none.
package ko;

import com.alibaba.ability.env.AppLifeCycleManager;

public interface FilePickerAbility {
    void open(AppLifeCycleManager context, OpenParams params, OpenListener listener);
}
