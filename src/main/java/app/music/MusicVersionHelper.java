/*
 * Maps a song source to MUSIC_VERSION_2 (4) when it appears in the configured scene list, and to
 * MUSIC_VERSION_1 (2) otherwise.
 */
package app.music;

import java.util.ArrayList;
import java.util.List;

import app.common.DrabelorConfig;

public class MusicVersionHelper {
    public static final int MUSIC_VERSION_1 = 2;
    public static final int MUSIC_VERSION_2 = 4;

    public static int getMusicVersion(String songSource) {
        List<String> versionSongSources = DrabelorConfig.getEnableAudioMusicBizSceneList();
        // Only a null list brings in the two built-in scenes, so with no config "x_rate" gives 4
        // and any other source gives 2; an empty configured list makes every source version 1.
        if (versionSongSources == null) {
            versionSongSources = new ArrayList<>();
            versionSongSources.add("guangguang");
            versionSongSources.add("x_rate");
        }
        return versionSongSources.contains(songSource) ? MUSIC_VERSION_2 : MUSIC_VERSION_1;
    }
}
