// Stand-in for the general-setting ability's synchronous answer (obfuscated package ko): the value, or an error.
package ko;

import e1.AbilityError;

public class SettingResult {
    public final Object data;
    public final AbilityError error;

    public SettingResult(Object data, AbilityError error) {
        this.data = data;
        this.error = error;
    }
}
