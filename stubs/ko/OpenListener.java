// Stand-in for the file-picker ability's listener (obfuscated package ko).
package ko;

import e1.AbilityError;

public interface OpenListener {
    default void onError(AbilityError result) {
    }

    void onSuccess(OpenResult result);

    void onCancel();
}
