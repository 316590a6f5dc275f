/*
 * Implements Project over a tixel document, keeping the workspace directories, camera state and
 * encode quality. getSnapshotVideoTrack gathers every video track in depth-first order into clip
 * descriptions sorted by in-point. When that array equals the previous call's under Arrays.equals,
 * the earlier job and track are reused. Otherwise a new job reuses a cache file named by the MD5
 * of the clips, or joins the clips into a temporary file and renames it. fillSessionData puts the
 * document and root track into a Bundle or an Intent under the same two keys.
 */
package com.taobao.tixel.nle;

import app.media.ClipInfo;

import reactive.BitmapFuture;

import android.content.Intent;
import android.os.Bundle;

import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.nle.impl.DefaultTixelDocument;
import com.taobao.tixel.dom.nle.impl.DefaultTrackGroup;
import com.taobao.tixel.dom.nle.impl.DefaultVideoTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import dom.DomNode;
import dom.DomTraversal;

import join.JoinTaskFactory;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class DefaultProject implements Project
{
    /**
     * Subdirectory of the project directory used as cache; the path is derived in setProjectDir
     * but not created there.
     */
    static final String PROJECT_CACHE_DIR = "cache";

    static final String SNAPSHOT_VIDEO_PREFIX = "snapshot-video-";

    static final String VIDEO_SUFFIX = ".mp4";

    private int audioSampleRate;

    private File cacheDir;

    private String cameraStatus = CAMERA_STATE_PREVIEW;

    /**
     * Stays -1 until notifyCameraState is called.
     */
    private int mCameraState = -1;

    /**
     * Never null: the constructor substitutes an empty document.
     */
    private final DefaultTixelDocument doc;

    private File dir;

    // 传递给下一个界面
    private DefaultTrackGroup rootTrack;

    /**
     * Transient, so left out of serialization; the three fields below hold the last snapshot
     * request: its sorted clips, the track handed out and the job returned.
     */
    private transient BitmapFuture<VideoTrack> snapshotVideoJob;

    private transient ClipInfo[] snapshotSegments;

    private transient VideoTrack snapshotVideoTrack;

    private int videoEncodeQuality;

    public DefaultProject(DefaultTixelDocument doc)
    {
        this.doc = doc != null ? doc : new DefaultTixelDocument(null);
    }

    private String bytesToHexString(byte[] bytes)
    {
        StringBuilder s = new StringBuilder();
        for (byte aByte : bytes) {
            // Two lowercase hex digits per byte, negative bytes formatted unsigned, so -1 becomes
            // "ff" and a 16-byte digest gives 32 characters.
            s.append(String.format("%02x", aByte));
        }

        return s.toString();
    }

    private String computeMD5(String text)
    {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII paths depends
            // on it.
            byte[] digest = md5.digest(text.getBytes());
            return bytesToHexString(digest);
        }
        catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String getProjectMD5(ClipInfo[] segments)
    {
        StringBuilder sb = new StringBuilder();
        for (ClipInfo s : segments) {
            // Fields are joined with no separators, in sorted clip order, so reordering or
            // trimming any clip changes the digest and the cache file name.
            sb.append(s.path).append(s.startTime).append(s.inPoint).append(s.outPoint);
        }

        return computeMD5(sb.toString());
    }

    public void fillSessionData(Bundle extras)
    {
        extras.putSerializable("drabelor_document", doc);
        // The root track may still be null here if setRootTrack was never called.
        extras.putSerializable("drabelor_root_track", rootTrack);
    }

    @Override
    public int getAudioSampleRate()
    {
        // Returns a constant; the audioSampleRate field is not read.
        return 48000;
    }

    @Override
    public int getCameraState()
    {
        return mCameraState;
    }

    @Override
    public TixelDocument getDocument()
    {
        return doc;
    }

    @Override
    public int getHeight()
    {
        return getDocument().getHeight();
    }

    @Override
    public File getProjectCacheDir()
    {
        return cacheDir;
    }

    @Override
    public File getProjectDir()
    {
        return dir;
    }

    @Override
    public TrackGroup getRootTrack()
    {
        return rootTrack;
    }

    private String getSnapshotVideoPath(int seconds)
    {
        final File cacheDir = getProjectCacheDir();
        return new File(cacheDir, SNAPSHOT_VIDEO_PREFIX + seconds + VIDEO_SUFFIX).getAbsolutePath();
    }

    private String getSnapshotVideoPath(String md5)
    {
        final File cacheDir = getProjectCacheDir();
        // Resolves to cache/snapshot-video-<md5>.mp4 under the project directory; cacheDir is null
        // until setProjectDir is given a directory.
        return new File(cacheDir, SNAPSHOT_VIDEO_PREFIX + md5 + VIDEO_SUFFIX).getAbsolutePath();
    }

    public BitmapFuture<VideoTrack> getSnapshotVideoTrack()
    {
        final TrackGroup trackGroup = getDocument().getDocumentElement();

        final ArrayList<ClipInfo> list = new ArrayList<>();
        TrackGroup container = null;
        Iterator<DomNode> iterator = DomTraversal.newDepthFirstPreorder(trackGroup);
        while (iterator.hasNext()) {
            DomNode node = iterator.next();
            if (node instanceof VideoTrack) {
                final VideoTrack track = (VideoTrack)node;
                list.add(toMediaSegment(track));

                // container ends as the TrackGroup parent of the last such video track in
                // traversal order, and that group supplies the volume and mute.
                DomNode parent = track.getParentNode();
                if (parent instanceof TrackGroup) {
                    container = (TrackGroup)parent;
                }
            }
        }

        boolean mute = false;
        // Defaults when no video track sits under a group: not muted, full volume.
        float volume = 1;
        if (container != null) {
            volume = container.getVolume();
            mute = container.isMute();
        }

        ClipInfo[] segments = list.toArray(new ClipInfo[0]);
        // Ascending by in-point; Arrays.sort on objects is stable, so equal in-points keep
        // traversal order.
        Arrays.sort(segments, (l, r) -> l.inPoint > r.inPoint ? 1 : (l.inPoint < r.inPoint ? -1 : 0));

        // 音量大小和静音标志, 分别从 container 的 volume, mute 字段读取
        if (Arrays.equals(snapshotSegments, segments)) {

            // The reused track gets the current mute and volume, and the same job object is
            // returned to every such caller.
            final VideoTrack videoTrack = snapshotVideoTrack;
            videoTrack.setMute(mute);
            videoTrack.setVolume(volume);
            return snapshotVideoJob;
        }

        // The track is created before the job so the job can set its path once the file exists.
        final VideoTrack videoTrack = new DefaultVideoTrack();
        videoTrack.setMute(mute);
        videoTrack.setVolume(volume);

        snapshotVideoTrack = videoTrack;

        final BitmapFuture<VideoTrack> job = BitmapFuture
            .just(segments)
            .flatMap(segs -> {
                final String md5 = getProjectMD5(segs);
                final String path = getSnapshotVideoPath(md5);
                final File file = new File(path);
                // A file already named by this clip digest is reused without joining again.
                if (file.exists()) {
                    videoTrack.setPath(path);
                    return BitmapFuture.just(videoTrack);
                }

                // The join writes to a "<md5>_temp" path, so the final name is given only by the
                // rename after the join completes.
                return JoinTaskFactory
                    .newJoinTask(getSnapshotVideoPath(md5 + "_temp"))
                    .append(segs)
                    .toSingle()
                    .map(s -> {
                        new File(s).renameTo(file);
                        videoTrack.setPath(path);
                        return videoTrack;
                    });

            })
            .cache();

        // The cache fields are replaced only after the new job has been built.
        snapshotSegments = segments;
        snapshotVideoJob = job;

        return job;
    }

    @Override
    public int getVideoEncodeQuality()
    {
        return videoEncodeQuality;
    }

    @Override
    public int getWidth()
    {
        return getDocument().getWidth();
    }

    @Override
    public boolean hasProjectDir()
    {
        // Creates the directories as a side effect; true if they were created or already existed.
        return dir != null && (dir.mkdirs() || dir.isDirectory());
    }

    @Override
    public boolean setUpWorkspace()
    {
        // Requires setProjectDir to have been called with a non-null directory.
        dir.mkdirs();
        return dir.isDirectory();
    }

    @Override
    public void notifyCameraState(int cameraState)
    {
        mCameraState = cameraState;
    }

    @Override
    public void setProjectDir(File dir)
    {
        this.dir = dir;
        this.cacheDir = dir != null ? new File(dir, PROJECT_CACHE_DIR) : null;
    }

    @Override
    public void setRootTrack(TrackGroup rootTrack)
    {
        // Only DefaultTrackGroup is accepted; another implementation throws ClassCastException,
        // while null is stored as is.
        this.rootTrack = (DefaultTrackGroup)rootTrack;
    }

    @Override
    public void setVideoEncodeQuality(int quality)
    {
        this.videoEncodeQuality = quality;
    }

    /**
     * Converts seconds to microseconds, truncating; for example start 2 s and in-point 5 s give
     * inPoint 5,000,000 and startTime 3,000,000.
     */
    private static ClipInfo toMediaSegment(VideoTrack track)
    {
        final float start = track.getStartTime();
        final float inPoint = track.getInPoint();
        final float outPoint = track.getOutPoint();

        final ClipInfo segment = new ClipInfo();
        segment.inPoint = (long)(inPoint * 1_000_000);
        segment.outPoint = (long)(outPoint * 1_000_000);
        segment.startTime = (long)((inPoint - start) * 1_000_000);
        segment.path = track.getPath();
        return segment;
    }

    private static final String CAMERA_STATE_EFFECT = "effect";
    private static final String CAMERA_STATE_PREVIEW = "preview";

    public void fillSessionData(Intent intent)
    {
        intent
            .putExtra("drabelor_document", doc)
            .putExtra("drabelor_root_track", rootTrack);
    }

    @Override
    public String getProjectName() {
        // The name is the decimal form of the object's hash code.
        return hashCode()+"";
    }
}
