// Stand-in for the footprint ability's listener (obfuscated package ko).
package ko;

import e1.AbilityError;

public interface RequestListener {
    default void onError(AbilityError result) {
    }

    void onResult(RequestResult result);
}
