package app.common;

import android.content.Intent;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

/**
 * Reads what the music picker hands back in its result.
 */
public class FileSizeUtils {

    /** The picked music of a music-picker result, or null when it carries none. */
    public static MusicInfo getSelectedMusic(Intent data) {
        return data == null ? null : (MusicInfo) data.getSerializableExtra("music_info");
    }
}
