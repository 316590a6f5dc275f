// Stand-in for the image SDK's sticker service client (StickerLoader): there is no sticker service behind this
// build, so every request for the configured sticker groups answers with a failure.
package pissarro.sdk.core.base.effect;

import android.content.Context;

import com.taobao.android.pissarro.album.entities.PasterGroup;

import java.util.List;

public class StickerLoader {

    public interface StickerLoadCallback {
        void onLoaderSuccess(List<PasterGroup> groups);

        void onLoaderFail(String msg);
    }

    private static StickerLoader instance;

    public static synchronized StickerLoader getInstance(Context context) {
        if (instance == null) {
            instance = new StickerLoader();
        }
        return instance;
    }

    public void start(List<String> stickerIds, StickerLoadCallback callback) {
        callback.onLoaderFail(stickerIds == null || stickerIds.isEmpty() ? "no sticker ids" : "no sticker service");
    }
}
