/*
 * Holds the editing state for one session: it caches the Project taken from the SessionClient and
 * changes it through ProjectCompat. After each change it asks the attached VideoPlayer to reload
 * content and raises a data-binding property change. Player events come in through the callbacks
 * wired in setPlayer and are passed on, in registration order, to each EditorCallback in modules.
 * initialize must run before any getter or setter that reads the project.
 */
package com.taobao.taopai.business.edit;

import app.media.AbstractPlayer;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.json.TrackMetadata1;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import dom.DomNode;

import editor.EditorCallback;
import editor.PlayerFacade;
import editor.ProgressForwarder;

import app.export2.MediaFactory;
import app.export2.SessionClient;

import java.util.ArrayList;

import thumbnail.Thumbnailer;
import thumbnail.TimelineThumbnailer;

import app.media3.VideoPlayer;

import app.log.Logger;

import project.compat.ProjectCompat;

public class EditorModel extends BaseObservable {

    /**
     * 所有发布回调消息的模块
     */
    public final ArrayList<EditorCallback> modules = new ArrayList<>();

    /**
     * Created once in the constructor and shared by all callers, whereas createTimelineThumbnailer
     * builds a new object from the same factory on every call.
     */
    public final Thumbnailer thumbnailer;

    public final MediaFactory thumbnailerFactory;

    public final SessionClient editorContext;

    public final PlayerFacade timeline = new PlayerFacade();

    /**
     * Null until initialize copies it from editorContext.
     */
    public Project project;

    public VideoPlayer player;
    /**
     * Last duration reported by the player. It starts at 0, so the first non-zero duration seen in
     * onStateChanged counts as a timeline change.
     */
    public int duration = 0;

    public EditorModel(
            @NonNull MediaFactory factory,
            @NonNull SessionClient editorContext) {
        this.editorContext = editorContext;
        this.thumbnailerFactory = factory;
        this.thumbnailer = factory.createThumbnailer(editorContext);
    }

    /**
     * Clears the music track, reloads an attached player with content flag 16 and raises property
     * 1. setMusicTrack uses the same pair, so listeners on id 1 see both adding and removing
     * music.
     */
    public void deleteMusicTrack() {
        ProjectCompat.clearAudioTrack(this.project);

        VideoPlayer player = this.player;

        if (player != null) {
            player.notifyContentChanged(16);
        }

        notifyPropertyChanged(1);
    }

    public void addModule(EditorCallback module) {
        this.modules.add(module);
    }

    /**
     * 创建一个文本轨道（字幕轨道）
     */
    public TextTrack createTextTrack() {
        return ProjectCompat.createTextTrack(this.project);
    }

    @NonNull
    public TimelineThumbnailer createTimelineThumbnailer() {
        return this.thumbnailerFactory.createTimelineThumbnailer(editorContext);
    }

    public float getDuration() {
        // Converts milliseconds to seconds, e.g. 12500 ms gives 12.5.
        return getDurationMillis() / 1000f;
    }

    public long getDurationMillis() {
        return ProjectCompat.getDurationMillis(this.project);
    }

    public int getHeight() {
        // Returns 0 before initialize has set a project, as getWidth does.
        return this.project == null ? 0 : this.project.getHeight();
    }

    @Bindable
    public float getMusicTrackAudioVolume() {

        return ProjectCompat.getMusicTrackAudioVolume(this.project);
    }

    /**
     * 获取音乐轨道的完整时长
     */
    public int getMusicTrackDurationMillis() {

        AudioTrack musicTrack = ProjectCompat.getAudioTrack(this.project);

        // No music track gives 0.
        if (musicTrack == null) {
            return 0;
        }

        int musicDurationMillis = ProjectCompat.getContentDurationMillis(musicTrack);

        int timelineDurationMillis = getTimeline().getDurationMillis();

        // If the music is shorter than the timeline, the result is the music length times the
        // loops needed to cover the timeline plus two. For example, 10000 ms of music on a 25000
        // ms timeline gives ceil(2.5) + 2 = 5 loops, so 50000 ms. Otherwise the result is twice
        // the music length, e.g. 30000 ms gives 60000 ms.
        if (musicDurationMillis < timelineDurationMillis) {
            // Zero-length music on a non-empty timeline makes this ratio infinite, the int cast
            // saturates to Integer.MAX_VALUE, and multiplying by 0 still returns 0.
            float ratio = (float) timelineDurationMillis / musicDurationMillis;
            int paddingRingCount = (int) (Math.ceil(ratio) + 2);
            return paddingRingCount * musicDurationMillis;
        }

        return musicDurationMillis * 2;
    }

    @Bindable
    public float getMusicTrackStartTime() {

        AudioTrack track = ProjectCompat.getAudioTrack(this.project);

        return ProjectCompat.getAudioTimeRangeStart(track);
    }

    public int getMusicTrackStartTimeMillis() {

        // Treats the stored start as seconds and truncates, e.g. 1.2345 s becomes 1234 ms.
        return (int) (getMusicTrackStartTime() * 1000);
    }

    public boolean getNeedAudio() {
        // Reports true while no project is set yet.
        return this.project == null || ProjectCompat.getNeedAudio(this.project);
    }

    @Bindable
    public float getPrimaryTrackAudioVolume() {

        return ProjectCompat.getPrimaryTrackAudioVolume(this.project);
    }


    /**
     * The {@link Thumbnailer} helps to generate thumbnail image from video.
     */
    @NonNull
    public Thumbnailer getThumbnailer() {
        return this.thumbnailer;
    }

    public PlayerFacade getTimeline() {
        return this.timeline;
    }

    public int getWidth() {
        return this.project == null ? 0 : this.project.getWidth();
    }

    @Bindable
    public boolean isPrimaryTrackMute() {
        return ProjectCompat.isPrimaryTrackAudioMute(this.project);
    }

    public boolean isMusicTrackEmpty() {
        return ProjectCompat.isEmpty(getMusicTrack());
    }

    public AudioTrack getMusicTrack() {
        return ProjectCompat.getAudioTrack(this.project);
    }

    public void onPlayerStateChange(AbstractPlayer source) {

        for (EditorCallback module : this.modules) {

            module.onPlayerStateChange(source);
        }
    }

    public void onTimeChanged(AbstractPlayer source, long currentTimeMillis) {

        for (EditorCallback module : this.modules) {

            module.onTimeChanged(source, currentTimeMillis);
        }

        // Property 4 is raised only after every module has seen the new time.
        notifyPropertyChanged(4);
    }

    public void onTimelineChanged() {
        // The session client is notified first, then each module in list order.
        this.editorContext.notifyTimelineChanged();
        for (EditorCallback module : this.modules) {

            module.onTimelineChanged();
        }
    }

    public final void onStateChanged(AbstractPlayer source, int oldState, int newState) {

        // Comparing with the cached duration fires onTimelineChanged only when the length actually
        // changes, and before the state is forwarded, so modules get the timeline update ahead of
        // the state change.
        int duration = source.getDuration();
        if (this.duration != duration) {
            this.duration = duration;
            onTimelineChanged();
        }
        onPlayerStateChange(source);
        // Property 5 is raised after every state change, whether or not the duration changed.
        notifyPropertyChanged(5);
    }

    public final void onCompletion(AbstractPlayer source) {

        for (EditorCallback module : this.modules) {

            module.onPrimaryCompletion();
        }
    }

    public void save() {

        for (EditorCallback module : this.modules) {

            module.save();
        }
    }

    public void setMusicTrack(MusicInfo musicInfo) {

        // Copies the chosen music's name, id, duration and file path into new metadata that
        // replaces the project's audio track; musicInfo must not be null.
        TrackMetadata1 metadata = new TrackMetadata1();
        metadata.name     = musicInfo.name;
        metadata.tid      = musicInfo.musicId;
        metadata.duration = musicInfo.duration;
        metadata.dirPath  = musicInfo.filePath;

        ProjectCompat.setAudioTrack(this.project, metadata);

        VideoPlayer player = this.player;

        if (player != null) {
            player.notifyContentChanged(16);
        }

        notifyPropertyChanged(1);
    }

    public void setMusicTrackAudioVolume(float volume) {

        // An unchanged volume, compared with exact float equality, returns early with no player
        // reload and no property 6 notification.
        if (ProjectCompat.getMusicTrackAudioVolume(this.project) == volume) {
            return;
        }

        ProjectCompat.setMusicTrackAudioVolume(this.project, volume);

        VideoPlayer player = this.player;

        if (player != null) {
            player.notifyContentChanged(16);
        }

        notifyPropertyChanged(6);
    }

    public void setMusicTrackStartTimeMillis(float startTime, float selectedTimeDuration, float scrollMillis) {

        // Does nothing when the project has no audio track. Otherwise it stores the selected start
        // and duration plus the scroll offset on the track, reloads the player with flag 16 and
        // raises property 2.
        AudioTrack track = ProjectCompat.getAudioTrack(this.project);

        if (track == null) {
            return;
        }

        ProjectCompat.setAudioTimeRangeMillis(track, startTime, selectedTimeDuration);

        ProjectCompat.setScrollMillis(track, scrollMillis);

        this.player.notifyContentChanged(16);

        notifyPropertyChanged(2);
    }

    public void setPlayer(VideoPlayer player) {

        // The player must not be null, since it is used right after being stored. Its state,
        // progress and completion callbacks all lead back into this model.
        this.player = player;

        this.timeline.setPlayer(player);

        player.setOnStateChangedCallback(this::onStateChanged);

        player.setOnProgressCallback(new ProgressForwarder(this));

        player.setOnCompletionCallback((source) -> onCompletion(source));
    }

    public void setPrimaryTrackAudioVolume(float volume) {

        // Uses the same no-change shortcut as the music volume, but the player is reloaded with
        // content flag 32.
        if (ProjectCompat.getPrimaryTrackAudioVolume(this.project) == volume) {
            return;
        }

        ProjectCompat.setPrimaryTrackAudioVolume(this.project, volume);

        VideoPlayer player = this.player;

        if (player != null) {
            player.notifyContentChanged(32);
        }

        notifyPropertyChanged(6);
    }

    public void setPrimaryTrackMute(boolean mute) {

        // Comparing with the current mute state means repeated calls neither reload the player nor
        // raise property 3.
        if (isPrimaryTrackMute() == mute) {
            return;
        }

        ProjectCompat.setPrimaryTrackAudioMute(this.project, mute);

        VideoPlayer player = this.player;

        if (player != null) {
            player.notifyContentChanged(32);
        }

        notifyPropertyChanged(3);
    }

    /**
     * 修改视频的起始时间和结束时间
     *
     * @param startTimeMillis 起始时间的毫秒值
     * @param endTimeMillis   结束时间的毫秒值
     * @return 视频轨道组是否还有子节点
     */
    public boolean setVideoTimeRangeMillis(final long startTimeMillis, final long endTimeMillis) {
        // Requires initialize, because project is dereferenced here, while the track group comes
        // from the session client's current project.
        final TixelDocument document = project.getDocument();
        final TrackGroup trackGroup = getVideoTrackGroup();
        ProjectCompat.setVideoTimeRangeMillis(document, trackGroup, startTimeMillis, endTimeMillis);
        // Logs each remaining track's in point, out point and start time. Every child of the group
        // must be a VideoTrack, or the cast throws.
        for (DomNode domNode : trackGroup.getChildNodes()) {
            Track videoTrack = (VideoTrack) domNode;
            Logger.fe("EditorModel", "[%.3f -> %.3f) startTime=%.2f", videoTrack.getInPoint(), videoTrack.getOutPoint(), videoTrack.getStartTime());
        }
        // If tracks remain after the range is applied, the cut-delete flag is set to true. With an
        // empty group the flag is left as it was and false is returned.
        final boolean isOperate = trackGroup.hasChildNodes();
        if (isOperate) {
            setVideoTrack(true);
        }
        return isOperate;
    }

    @NonNull
    public TrackGroup getVideoTrackGroup(){
        // Reads the project from editorContext on every call rather than using the cached field.
        return ProjectCompat.getVideoTrackGroup(editorContext.getProject());
    }

    public void setVideoTrack(boolean cutDelete){
        ProjectCompat.setCutDelete(this.project,cutDelete);
    }

    public void videoCut(){
        for (EditorCallback module : this.modules) {

            module.videoCut();
        }
    }

    /**
     * Static entry point for code that holds only a model reference; it goes through
     * dispatchTimeChanged to onTimeChanged.
     */
    public static void forwardTimeChanged(EditorModel model,AbstractPlayer source, long currentTimeMillis) {

        model.dispatchTimeChanged(source, currentTimeMillis);
    }

    public void initialize() {

        // Calling this again picks up whatever project the session client holds now and passes it
        // on to the timeline.
        this.project = this.editorContext.getProject();

        this.timeline.setProject(this.project);
    }

    public final void dispatchTimeChanged(AbstractPlayer source, long currentTimeMillis) {

        onTimeChanged(source, currentTimeMillis);
    }

    public void removeModule(EditorCallback module) {
        this.modules.remove(module);
    }
}
