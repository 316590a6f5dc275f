// Stand-in for the image-preview ability's listener (obfuscated package ko).
package ko;

import e1.AbilityError;

public interface PreviewListener {
    void onClose(CloseResult result);

    default void onError(AbilityError result) {
    }

    void onTapTopRight(TopRightResult result);
}
