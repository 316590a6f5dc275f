// Stand-in for the HTTP request ability's listener (obfuscated package ko).
package ko;

import e1.AbilityError;

public interface SendListener {
    default void onError(AbilityError result) {
    }

    void onFail(FailResult result);

    void onSuccess(SuccessResult result);

    void onClose();
}
