// Stand-in for the global-menu ability's listener (obfuscated package ko).
package ko;

import e1.AbilityError;

public interface ShowListener {
    default void onError(AbilityError result) {
    }

    void onResult(ShowResult result);
}
