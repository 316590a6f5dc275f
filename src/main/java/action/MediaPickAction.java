package action;

import com.taobao.android.mediapick.media.LocalMedia;

/**
 * What the pick grid does with the user's taps: a click, a pick, an unpick, and the check that may block a pick.
 */
public interface MediaPickAction {
    void handleMediaClick(LocalMedia media, int pos);

    void handleTalroLia(LocalMedia media, int pos);

    void handleMediaUnpick(LocalMedia media, int pos);

    boolean isIntercept(LocalMedia media);
}
