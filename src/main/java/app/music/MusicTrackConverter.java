/*
 * Copies music fields between a MusicInfo and an AudioTrack in both directions. Each track
 * property goes through ProjectCompat, except the path that toMusicInfo reads straight from the
 * track.
 */
package app.music;

import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.tixel.dom.v1.AudioTrack;

import app.media.MediaUtil;
import project.compat.ProjectCompat;

public class MusicTrackConverter {

    /**
     * The content duration is read from the file at musicInfo.filePath, so that path should
     * already point to the file. The audio type is always set to 0, while musicInfo.type is stored
     * as the audio type id.
     */
    public static void set(AudioTrack audioTrack, MusicInfo musicInfo) {
        ProjectCompat.getMetadata(audioTrack).name = musicInfo.name;
        ProjectCompat.setPath(audioTrack, musicInfo.filePath);
        ProjectCompat.setContentDurationMillis(audioTrack,
                MediaUtil.getDurationMillis(musicInfo.filePath, 0));
        ProjectCompat.setAudioType(audioTrack, 0);
        ProjectCompat.setTrackTid(audioTrack, musicInfo.musicId);
        ProjectCompat.setAudioTypeId(audioTrack, musicInfo.type);

        ProjectCompat.getMetadata(audioTrack).coverURL = musicInfo.logo;
    }

    public static MusicInfo toMusicInfo(AudioTrack track) {
        MusicInfo music = new MusicInfo();
        music.filePath = track.getPath();
        music.musicId = ProjectCompat.getTrackTid(track);
        music.name = ProjectCompat.getMetadata(track).name;
        music.logo = ProjectCompat.getMetadata(track).coverURL;
        music.type = ProjectCompat.getAudioTypeId(track);
        MusicInfo.MusicAttr musicAttr = new MusicInfo.MusicAttr();
        // When the metadata duration is 0, the duration is read from the file itself; any other
        // value is not copied, and the track's content duration is used instead.
        if (ProjectCompat.getMetadata(track).duration == 0) {
            //兼容，直接读取文件duration
            music.duration = MediaUtil.getDurationMillis(track.getPath(), 0);
        } else {
            music.duration = ProjectCompat.getContentDurationMillis(track);
        }
        // The scroll offset and the time range start and end are gathered into a new MusicAttr
        // that is attached to the returned MusicInfo.
        musicAttr.scroll = ProjectCompat.getScrollMillis(track);
        musicAttr.in = ProjectCompat.getAudioTimeRangeStartMillis(track);
        musicAttr.out = ProjectCompat.getAudioTimeRangeEndMillis(track);
        music.musicAttr = musicAttr;
        return music;
    }
}
