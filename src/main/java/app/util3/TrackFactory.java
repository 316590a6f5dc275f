/*
 * Builds a VideoTrack node in a project document and fills its metadata from a MediaFormat,
 * storing -1 for any field the format lacks.
 */
package app.util3;

import android.media.MediaFormat;

import app.media.MediaFormats;

import com.taobao.taopai.business.project.json.TrackMetadata1;
import com.taobao.tixel.dom.v1.VideoTrack;

import project.compat.ProjectCompat;

public class TrackFactory {
    public static VideoTrack getMediaTrackByMediaFormat(MediaFormat mediaFormat) {
        VideoTrack videoTrack = ProjectCompat.createDocument().createNode(VideoTrack.class);
        TrackMetadata1 trackAttribute = ProjectCompat.getMetadata(videoTrack);
        trackAttribute.fileSize = MediaFormats.getLong(mediaFormat, "tp-file-length", -1L);
        // Divides by 1,000,000 to turn the duration into seconds, so 2,500,000 becomes 2.5. A
        // missing duration yields -1 / 1,000,000, a tiny negative number rather than -1.
        trackAttribute.duration = MediaFormats.getDuration(mediaFormat, -1L) * 1.0f / 1000_000;
        trackAttribute.width = MediaFormats.getWidth(mediaFormat, -1);
        trackAttribute.height = MediaFormats.getHeight(mediaFormat, -1);
        trackAttribute.bitRate = MediaFormats.getBitrate(mediaFormat, -1);
        trackAttribute.totalFrame = MediaFormats.getFrameCount(mediaFormat, -1L);
        return videoTrack;
    }

}
