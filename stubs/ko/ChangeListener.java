// Stand-in for the general-setting ability's change listener (obfuscated package ko).
package ko;

import e1.AbilityError;

public interface ChangeListener {
    void onChange(ChangeResult result);

    default void onError(AbilityError result) {
    }
}
