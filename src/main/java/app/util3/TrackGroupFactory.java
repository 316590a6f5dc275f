/*
 * Wraps one VideoTrack built by TrackFactory in a TrackGroup. The MediaFormat either comes from
 * the caller or is obtained by probing a file path through VideoMetadata.
 */
package app.util3;

import android.media.MediaFormat;
import android.util.Log;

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
     * Any probe failure is logged and null is returned instead of a group.
     */
    public static Track getMediaMetadata(String openFilePath) {
        // The group is created before probing, so on failure it is simply dropped and null is
        // returned. Callers of getMediaMetadata must handle null.
        TrackGroup trackGroup = ProjectCompat.createDocument().createNode(TrackGroup.class);
        VideoTrack videoTrack = null;
        try {
            // Catching Throwable means errors raised while probing are handled too, not only
            // exceptions.
            videoTrack = TrackFactory.getMediaTrackByMediaFormat(VideoMetadata.getMediaFormat(openFilePath));
        } catch (Throwable e) {
            Log.e("TrackGroupFactory", "failed to probe media file: " + openFilePath, e);
            return null;
        }
        trackGroup.appendChild(videoTrack);
        return trackGroup;
    }
}
