package app.util3;

import android.media.MediaFormat;

import app.media.format.VideoMetadata;

import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import project.compat.ProjectCompat;

public class TrackGroupFactory {
    public static TrackGroup toTrackTree(MediaFormat mediaFormat) {
        TrackGroup trackGroup = ProjectCompat.createDocument().createNode(TrackGroup.class);
        trackGroup.appendChild(TrackFactory.getMediaTrackByMediaFormat(mediaFormat));
        return trackGroup;
    }
    /**
     * Any probe failure is swallowed. videoTrack then stays null and is still passed to
     * appendChild, and the group is returned either way.
     */
    public static Track getMediaMetadata(String openFilePath) {
        TrackGroup trackGroup = ProjectCompat.createDocument().createNode(TrackGroup.class);
        VideoTrack videoTrack = null;
        try {
            videoTrack = TrackFactory.getMediaTrackByMediaFormat(VideoMetadata.getMediaFormat(openFilePath));
        } catch (Throwable e) {
        }
        trackGroup.appendChild(videoTrack);
        return trackGroup;
    }
}
