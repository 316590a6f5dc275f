package evnevia;

import android.content.Intent;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

/** Builds the result a music page hands back when a music is picked. */
public final class CameraDevice2 {
    private CameraDevice2() {
    }

    public static Intent getSelectMusicIntent(MusicInfo music, String category, boolean likeChanged) {
        Intent intent = new Intent();
        intent.putExtra("music_info", music);
        intent.putExtra("selected_category_name", category);
        intent.putExtra("like_change", likeChanged);
        return intent;
    }
}
