/*
 * Plays a project by pairing a looping video player, which draws onto the stage's surface input,
 * with a looping player for the project's snapshot audio track. Video drives audio: its progress
 * sets the stage's next frame timestamp, its play state sets the audio target, and completion,
 * seeks and audio stops re-seek audio to the video time plus the in point. setProject goes through
 * applyProject, which sizes the stage, reloads audio and loads the video track on a worker thread,
 * applying its path and in point on the main thread.
 */
package editor;

import static app.concurrent.ThreadPools.THREAD_POOL;

import app.media.AbstractPlayer;
import app.media.StateMediaPlayer;

import reactive.BitmapFuture;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.mediafw.impl.TimeEditor;
import com.taobao.taopai.stage.StageComposition;
import com.taobao.taopai.stage.SurfaceOutputs;
import com.taobao.taopai.stage.SurfaceStageInput;
import com.taobao.drabelor.tracking.AbstractTracker;
import app.export2.TrackerFactory;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.DefaultProject;
import com.taobao.tixel.nle.TrackUtils;

import extension.Extension;
import app.log.Logger;
import app.media3.VideoPlayer;
import schedulers.MainThreadSchedulers;
import edit.TimeEdit;
import edit.TimeRangeEdit;
import media.pipeline.TimeEditorFactory;

import java.util.concurrent.TimeUnit;

public class CompositingPlayer extends VideoPlayer
    implements
    SurfaceHolder.Callback
{
    public final StateMediaPlayer videoPlayer;

    public final StateMediaPlayer audioPlayer;

    public SurfaceStageInput surfaceExtension;

    public final StageComposition stage;

    public DefaultProject project;

    /**
     * Pending video track load; disposed before each new load and on close, so a stale load cannot
     * overwrite a newer track.
     */
    public io.reactivex.disposables.Disposable trackSubscription;

    /**
     * In point of the loaded video in ms; Integer.MAX_VALUE until a track loads, and while it
     * stays there seekAudioTo uses the audio track's range start instead.
     */
    public int videoInPointMs = Integer.MAX_VALUE;

    /**
     * -1 by default; selects the snapshot audio track and is passed on to the stage.
     */
    public int shardMask = -1;

    public final AbstractTracker tracker = TrackerFactory.newTracker();

    public CompositingPlayer(Context context, Handler handler, StageComposition stage)
    {
        this.stage = stage;
        surfaceExtension = stage.getExtension(SurfaceStageInput.class);
        // Registered here so surfaceCreated hands each new surface to the video player.
        surfaceExtension.getSurfaceHolder().addCallback(this);

        videoPlayer = new StateMediaPlayer();
        videoPlayer.setVideoMode(true);
        videoPlayer.setLoop(true);
        audioPlayer = new StateMediaPlayer();
        audioPlayer.setLoop(true);

        // Only video reports completion and progress; audio reports only state changes, so audio
        // position is re-derived from the video.
        videoPlayer.setOnCompletionCallback(this::onVideoCompletion);
        videoPlayer.setOnProgressCallback(this::onVideoProgress);
        videoPlayer.setOnStateChangedCallback(this::onVideoStateChanged);

        audioPlayer.setOnStateChangedCallback(this::onAudioStateChanged);
    }

    public final void subscribeSnapshotVideoTrack()
    {
        if (null == project) {
            return;
        }
        subscribeVideoTrack(project.getSnapshotVideoTrack());
    }

    public final void subscribeVideoTrack(BitmapFuture<VideoTrack> future)
    {
        if (null != trackSubscription) {
            trackSubscription.dispose();
            trackSubscription = null;
        }
        // Loads on the thread pool and delivers on the main thread, where onVideoTrackLoaded
        // touches the player.
        trackSubscription = future
            .subscribeOn(THREAD_POOL)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(this::onVideoTrackLoaded);
    }

    public final int getTimeEditOffsetMillis(AudioTrack track)
    {
        final TimeEdit timeEdit = track.getTimeEdit();
        // Range start is in seconds, so 2.5 gives 2500 ms; any other or absent time edit gives 0.
        if (timeEdit instanceof TimeRangeEdit) {
            return (int)(1000 * ((TimeRangeEdit) timeEdit).getRangeStart());
        }
        return 0;
    }

    public final void onAudioStateChanged(AbstractPlayer player, int current, int previous)
    {
        // Whenever audio is not playing after a state change it is re-aligned to the video
        // position, ready to resume in sync.
        if (!audioPlayer.isPlaying()) {
            seekAudioTo(videoPlayer.getCurrentPosition());
        }
    }

    public final void onVideoCompletion(AbstractPlayer player)
    {
        notifyCompletion();
        // Audio and the stage timestamp restart from zero along with the video.
        seekAudioTo(0);
        surfaceExtension.setNextTimestampNanos(0);
    }

    public final void onVideoProgress(AbstractPlayer player, int progressMillis)
    {
        notifyProgress(progressMillis);
        // Milliseconds to nanoseconds, e.g. 1500 ms becomes 1,500,000,000 ns.
        surfaceExtension.setNextTimestampNanos(TimeUnit.MILLISECONDS.toNanos(progressMillis));
    }

    public final void onVideoStateChanged(AbstractPlayer player, int current, int previous)
    {
        notifyStateChanged(current, previous);
        // Audio follows the video's actual play state, which is also what stops audio after a
        // pause from setTargetPlaying.
        if (player.isPlaying()) {
            audioPlayer.setTargetPlaying(true);
        }
        else {
            audioPlayer.setTargetPlaying(false);
        }
    }

    public final void onVideoTrackLoaded(VideoTrack track, Throwable throwable)
    {
        // On failure the error is reported and the current source, in point and subscription are
        // left as they were.
        if (null != throwable) {
            tracker.sendError(0, throwable);
            return;
        }
        trackSubscription = null;

        videoPlayer.setSource(track.getPath());
        videoPlayer.setVolume(track.getVolume());
        videoPlayer.setMute(TrackUtils.isMute(track));

        // In point in seconds to ms, e.g. 1.25 becomes 1250.
        videoInPointMs = (int)(1000 * track.getInPoint());
    }

    public final void applyProject(Project project, BitmapFuture<VideoTrack> testClip)
    {
        // The cast accepts only DefaultProject instances; any other type throws
        // ClassCastException.
        this.project = (DefaultProject)project;

        stage.setVideoFrame(project.getWidth(), project.getHeight());
        stage.notifyContentChanged(project, -1);

        // Audio reloads now, while the video source changes only when the asynchronous load below
        // completes.
        reloadAudioSource();

        subscribeVideoTrack(testClip);
    }

    @Override
    public void close()
    {
        // Disposed first so a pending load cannot reach the players closed below.
        if (null != trackSubscription) {
            trackSubscription.dispose();
            trackSubscription = null;
        }
        videoPlayer.close();
        audioPlayer.close();
        stage.close();
    }

    @Override
    public int getCurrentTimeMillis()
    {
        return videoPlayer.getCurrentPosition();
    }

    @Override
    public <T extends Extension> T getExtension(@NonNull Class<T> type)
    {
        return stage.getExtension(type);
    }

    @Override
    public int getShardMask()
    {
        return shardMask;
    }

    @Override
    public boolean isCompleted()
    {
        return videoPlayer.isCompleted();
    }

    @Override
    public boolean isPlaying()
    {
        return videoPlayer.isPlaying();
    }

    @Override
    public boolean isTargetPlaying()
    {
        return videoPlayer.isTargetPlaying();
    }

    // The masks select which kinds of project change affect the stage, the video track and the audio track.
    @Override
    public void notifyContentChanged(int properties)
    {
        if (null == project) {
            return;
        }
        // Each mask is checked on its own, so one call can update the stage, the video and the
        // audio; 0x200 and 0x20 both reload the video track.
        if (0 != (properties & 0x75cf)) {
            stage.notifyContentChanged(project, properties);
        }
        if (0 != (properties & 0x200)) {
            subscribeSnapshotVideoTrack();
        }
        if (0 != (properties & 0x20)) {
            subscribeSnapshotVideoTrack();
        }
        if (0 != (properties & 0x10)) {
            reloadAudioSource();
        }
    }

    @Override
    public void onPagePause()
    {
        // Playback stops before the stage pauses, and on resume the stage resumes before playback
        // starts.
        pause();
        stage.onPause();
    }

    @Override
    public void onPageResume()
    {
        stage.onResume();
        play();
    }

    @Override
    public void onPageStart()
    {
        // Page start and stop set the realized target of both players together.
        setTargetRealized(true);
    }

    @Override
    public void onPageStop()
    {
        setTargetRealized(false);
    }

    @Override
    public void pause()
    {
        setTargetPlaying(false);
    }

    @Override
    public void play()
    {
        setTargetPlaying(true);
    }

    @Override
    public void setLoop(boolean loop)
    {
        videoPlayer.setLoop(loop);
    }

    @Override
    public void setOutputSurface(SurfaceHolder holder)
    {
        stage.getExtension(SurfaceOutputs.class).setSurfaceHolder(holder);
    }

    @Override
    public void setOutputSurface(SurfaceHolder holder, int viewportId)
    {
        stage.getExtension(SurfaceOutputs.class).setSurfaceHolder(holder, viewportId);
    }

    @Override
    public boolean seekTo(int timeMillis)
    {
        // Audio is re-seeked only when the video accepts the seek; a rejected seek returns false
        // and leaves audio untouched.
        if (videoPlayer.seekTo(timeMillis)) {
            seekAudioTo(timeMillis);
            return true;
        }
        return false;
    }

    @Override
    public void setProject(@NonNull Project project)
    {
        final DefaultProject specClass = (DefaultProject) project;
        applyProject(specClass, specClass.getSnapshotVideoTrack());
    }

    @Override
    public void setProject(@NonNull Project project, @NonNull VideoTrack testClip)
    {
        // A null clip returns without changing the project.
        if (null == testClip) {
            return;
        }
        applyProject(project, BitmapFuture.just(testClip));
    }

    @Override
    public void setShardMask(int shardMask)
    {
        this.shardMask = shardMask;
        stage.setShardMask(shardMask);
    }

    @Override
    public void setTargetPlaying(boolean playing)
    {
        videoPlayer.setTargetPlaying(playing);
        // Audio starts only if the video is already playing after the call; stopping audio is left
        // to onVideoStateChanged.
        if (videoPlayer.isPlaying()) {
            audioPlayer.setTargetPlaying(true);
        }
    }

    @Override
    public void setTargetRealized(boolean realized)
    {
        videoPlayer.setTargetRealized(realized);
        audioPlayer.setTargetRealized(realized);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The video player draws into the stage's input surface and drops it when that surface is
        // destroyed.
        videoPlayer.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        videoPlayer.setSurface(null);
    }

    // Seeks the looping audio to the video time shifted by the in point, wrapped to the audio duration.
    public final void seekAudioTo(int timeMillis)
    {
        if (null == project) {
            return;
        }
        final AudioTrack track = TrackUtils.getSnapshotAudioTrack(project, shardMask);
        if (null == track) {
            return;
        }
        // A non-positive duration means the audio is not ready to seek, so the call is logged and
        // skipped.
        final int audioTrackDuration = audioPlayer.getDuration();
        if (audioTrackDuration <= 0) {
            Logger.fw("CompositingPlayer", "audio player not ready");
            return;
        }

        final int inPoint = Integer.MAX_VALUE == videoInPointMs ? getTimeEditOffsetMillis(track) : videoInPointMs;
        // Wraps because audio loops: video at 3000 ms with in point 1000 and audio 2500 ms long
        // seeks audio to 4000 % 2500 = 1500.
        audioPlayer.seekTo((timeMillis + inPoint) % audioTrackDuration);
    }

    public final void reloadAudioSource()
    {
        if (null == project) {
            return;
        }
        final AudioTrack track = TrackUtils.getSnapshotAudioTrack(project, shardMask);
        // Without a snapshot audio track the audio player's source and time editor are cleared.
        if (null == track) {
            audioPlayer.setSource(null);
            audioPlayer.setTimeEditor(null);
        }
        else {
            audioPlayer.setSource(track.getPath());
            audioPlayer.setVolume(track.getVolume());
            audioPlayer.setMute(track.isMute());
            // Replaces any earlier time editor with one built from this track.
            final TimeEditor timeEditor = TimeEditorFactory.newSeekingTimeEditor(track);
            audioPlayer.setTimeEditor(timeEditor);
        }
    }

    // Source 0 is the video player, 1 the audio player.
    @Override
    public int getCurrentTimeMillis(int source)
    {
        switch (source) {
            case 0:
                return getCurrentTimeMillis();

            case 1:
                return audioPlayer.getCurrentPosition();
        }
        // Any other source gives 0.
        return 0;
    }

    @Override
    public int getDuration()
    {
        // Both duration getters report the video player's duration.
        return videoPlayer.getDuration();
    }

    @Override
    public int getDurationMillis()
    {
        return videoPlayer.getDuration();
    }

    public void setVideoPath(String videoPath)
    {
        // Sets the video source directly, leaving volume, mute and in point as they were.
        videoPlayer.setSource(videoPath);
    }
}
