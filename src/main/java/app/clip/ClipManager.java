/*
 * Keeps an ordered list of committed video clips and at most one pending clip that is being
 * recorded. It caches their total lengths and copies track additions and removals into the Project
 * through ProjectCompat. A recording runs in order: onRecordStarted creates pendingClip,
 * onRecordFrame updates its length, and onRecordPaused commits a copy and adds a project track at
 * the same index. Committed clips use indices 0 to size-1, and the pending clip is addressed by
 * clips.size(). totalVideoTimes and totalTimelineSeconds are caches, so recalculateDurations must
 * run after each change to clips.
 */
package app.clip;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.clip.ClipState;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util3.FileHelper;
import project.compat.ProjectCompat;

/**
 * 视频片段管理类，导出对UI交互有用的属性
 */
public class ClipManager {
    /**
     * Tolerance in milliseconds added to the maximum timeline duration
     */
    public static final int DURATION_ERROR_VALUE = 500;
    /**
     * Target of the track changes made through ProjectCompat; project track indices follow clip
     * list indices.
     */
    public final Project project;
    /**
     * Read by getClipState only for the last committed clip.
     */
    public boolean lastClipSelected;
    /**
     * Sum of committed clips' videoTimes in milliseconds, excluding the pending clip.
     */
    public long totalVideoTimes;
    /**
     * Sum of committed clips' scaled durations in seconds, built from getDurationMicros per clip.
     */
    public float totalTimelineSeconds;
    public List<VideoClip> clips;
    /**
     * The clip being recorded, or null when nothing is being captured.
     */
    public VideoClip pendingClip;
    public List<ClipListener> clipListeners;
    public ArrayList<ClipChangeListener> clipChangeListeners;
    /**
     * Zero or negative means no limit (see hasUnlimitedClipCount).
     */
    public int maxClipCount;
    /**
     * Already includes the DURATION_ERROR_VALUE tolerance added by setMaxTimelineDuration.
     */
    public int maxTimelineDurationMillis;
    public float maxDurationScale = 1;
    public int minClipDuration;

    @Inject
    public ClipManager(Project project) {
        this.project = project;
        clipChangeListeners = new ArrayList<>();
        clipListeners = new ArrayList<>();
        clips = new ArrayList<>();
    }

    /**
     * Listeners get the committed index, or clips.size() when the pending clip changed.
     */
    public final void notifyClipChange(int clipIndex) {
        for (ClipChangeListener changeListener : clipChangeListeners) {
            changeListener.onClipChange(this, clipIndex);
        }
    }
    /**
     * 增加一个已有的视频作为片段
     * @param filePath 视频文件路径
     */
    public void addTPVideoBean(String filePath){
        // Adds the file as a committed clip at scale 1, refreshes the totals, notifies change
        // listeners with the new last index, then appends a project track at that same index.
        final VideoClip clip = new VideoClip();
        clip.timeScale = 1;//seconds per second
        clip.videoFile = filePath;
        clips.add(clip);
        // Clearing the pending slot means index clips.size() no longer refers to a capturing clip
        // after this add.
        this.pendingClip = null;
        recalculateDurations();

        // notify UI
        notifyClipChange(clips.size()-1);

        ProjectCompat.addClip(project, clips.size()-1, clip.videoFile, clip.getTimelineDurationUs());
    }

    public final void notifyClipCreated(VideoClip clip) {
        for (ClipListener listener : clipListeners) {
            listener.onClipCreate(this, clip);
        }
    }

    public final void notifyClipDeleted(VideoClip clip) {
        for (ClipListener listener : clipListeners) {
            listener.onClipDelete(this, clip);
        }
    }

    /**
     * Only empties the list and zeroes the totals; files, listeners and project tracks are left as
     * they are, unlike clearClips.
     */
    public void clear(){
        clips.clear();
        recalculateDurations();
    }

    /**
     * Deletes each clip's file, tells delete listeners and removes its project track, then empties
     * the list.
     */
    public void clearClips() {
        for (VideoClip clip : clips) {
            // The list is emptied only after the loop; each track removal shifts later tracks
            // down, so the first remaining track is removed each time.
            FileHelper.deleteFile(clip.videoFile);
            notifyClipDeleted(clip);
            ProjectCompat.removeVideoTrackByIndex(project, 0);
        }
        clips.clear();
        // Setting the totals directly gives the same result recalculateDurations would give for an
        // empty list.
        totalVideoTimes = 0;
        totalTimelineSeconds = 0;
    }

    /**
     * Empties the clip and listener lists only; pendingClip, files and project tracks are not
     * touched.
     */
    public void destroy() {
        if (clips != null) {
            clips.clear();
        }

        if (clipListeners != null) {
            clipListeners.clear();
        }

        if (clipChangeListeners != null) {
            clipChangeListeners.clear();
        }
    }

    /**
     * Scale multiplies the difference, and the result is clamped at zero, e.g. max 15500 ms,
     * timeline 10 s, scale 1 gives 5.5; a 16 s timeline gives -0.5, returned as 0.
     */
    public final float getRemainingTimelineSeconds() {
        float remain = maxDurationScale * (getMaxTimelineDurationSeconds() - getTimelineDuration());
        return Math.max(remain, 0);
    }

    /**
     * Appends a copy of the pending clip and returns it, or returns null and leaves pendingClip
     * set when there is none or its videoTimes is negative; the project is updated by the caller
     * (onRecordPaused).
     */
    public final VideoClip commitPendingClip() {
        if (pendingClip != null && pendingClip.videoTimes >= 0) {
            final VideoClip clip = new VideoClip(pendingClip);
            clips.add(clip);
            this.pendingClip = null;
            recalculateDurations();

            // notify UI
            notifyClipChange(clips.size() - 1);

            return clip;
        } else {
            return null;
        }
    }

    /**
     * Index clips.size() returns pendingClip, which may be null; other out-of-range indices throw
     * from List.get.
     */
    public VideoClip getClip(int index) {
        if (index == clips.size()) {
            return pendingClip;
        } else {
            return clips.get(index);
        }
    }

    /**
     * With 3 clips: index 3 is CAPTURING, even with no pending clip; index 2 is SELECTED or READY
     * depending on lastClipSelected; indices 0 and 1 are READY.
     */
    public ClipState getClipState(int index) {
        if (index == clips.size()) {
            return ClipState.CAPTURING;
        } else if (index == clips.size() - 1) {
            // last clip
            return lastClipSelected ? ClipState.SELECTED : ClipState.READY;
        } else {
            return ClipState.READY;
        }
    }

    /**
     * Shallow copy: a new list holding the same VideoClip objects.
     */
    public List<VideoClip> getCloneClipList(){
        final List<VideoClip> copy = new ArrayList<>();
        copy.addAll(clips);
        return copy;
    }

    /**
     * @return videoTimes of the last committed clip, or -1 if there is none
     */
    public long getLastClipTime() {

        long sum = -1;
        if (clips.isEmpty()) {
            return sum;
        }
        sum = clips.get(clips.size() - 1).videoTimes;
        return sum;
    }

    /**
     * @return clip index removed, or -1
     */
    public final int removeLastClipIndex() {
        if (clips.isEmpty()) return -1;

        final int lastIndex = clips.size() - 1;
        final VideoClip lastClip = clips.get(lastIndex);
        clips.remove(lastIndex);
        FileHelper.deleteFile(lastClip.videoFile);
        recalculateDurations();
        notifyClipDeleted(lastClip);
        return lastIndex;
    }

    /**
     * Recomputes the cached total durations of the committed clips
     */
    public final void recalculateDurations() {
        // Example: one clip of 2000 ms at timeScale 0.5 gives totalVideoTimes 2000 and
        // totalTimelineSeconds 1.0; the pending clip is never included.
        long videoTimes = 0;
        long timelineUs = 0;
        for (VideoClip clip : clips) {
            videoTimes += clip.videoTimes;
            timelineUs += clip.getDurationMicros();
        }
        totalVideoTimes = videoTimes;
        totalTimelineSeconds = timelineUs / 1e6f;
    }

    public boolean isMaxClipNumsReached() {
        if (hasUnlimitedClipCount()) {
            return false;
        }

        // The pending clip counts toward the limit, e.g. max 3 with 2 committed plus 1 pending
        // gives 3 >= 3, so true.
        final int total = (pendingClip == null ? 0 : 1) + clips.size();
        return total >= maxClipCount;
    }

    public boolean isReachJumpTime() {
        final float duration = getRemainingTimelineSeconds();
        // The <= 0 test catches a minimum of 0: with 0 s remaining, 0 < 0 is false but 0 <= 0 is
        // true.
        return duration < getMinClipRecordDuration() || duration <= 0;
    }

    /**
     * Updates the duration of the clip being captured; ignored when nothing is captured
     */
    public void onRecordFrame(long videoTimesMilli) {
        // Reading the field once makes the null check and the write act on the same object.
        final VideoClip capturing = pendingClip;
        if (capturing == null) {
            return;
        }

        capturing.videoTimes = videoTimesMilli;

        // notify UI
        notifyClipChange(clips.size());
    }

    /**
     * The project track is added only when a clip was actually committed, at the index it just
     * took.
     */
    public void onRecordPaused() {
        final VideoClip pending = commitPendingClip();
        if (pending == null) {
            return;
        }

        ProjectCompat.addClip(project, clips.size()-1, pending.videoFile, pending.getTimelineDurationUs());
    }

    public void onRecordStarted(String videoFile, float scale) {

        final VideoClip clip = new VideoClip();
        this.pendingClip = clip;
        // Example: scale 2 gives timeScale 0.5, so 4000 ms of video counts as 2 s of timeline.
        clip.timeScale = 1 / scale;//keep the timeline seconds per second
        clip.videoFile = videoFile;

        // Replaces any earlier pendingClip without committing it; only ClipListeners are notified,
        // not change listeners.
        notifyClipCreated(clip);
    }

    public void removeLastClip() {
        int index = removeLastClipIndex();
        if (index != -1) {
            // Removes the project track at the same index the clip list just lost.
            ProjectCompat.removeVideoTrackByIndex(project, index);
        }
    }

    /**
     * Marks the last committed clip as selected or not
     *
     * @param selected
     */
    public void setLastClipSelected(boolean selected) {
        // With no committed clips the flag is left unchanged and nobody is notified.
        if (clips.isEmpty()) {
            return;
        }

        this.lastClipSelected = selected;

        // notify UI
        notifyClipChange(clips.size() - 1);
    }

    /**
     * 设置最大可录制时间
     *
     * @param milliSeconds 可录制的时间
     * @param timeScale    时间缩放
     */
    public void setMaxTimelineDuration(int milliSeconds, float timeScale) {
        // Example: 15000 ms is stored as 15500.
        maxTimelineDurationMillis = milliSeconds + DURATION_ERROR_VALUE;
        maxDurationScale = timeScale;
    }

    /**
     * 保留选中的视频片段，其余片段从工程中移除
     *
     * @param indices 选中片段的下标
     */
    public void setSelection(int[] indices) {
        // Keeps the clips at the given indices, in the order given, and hands the project the old
        // list with kept slots nulled; files are not deleted and listeners are not notified.
        if (clips == null) {
            return;
        }
        final List<VideoClip> keep = new ArrayList<>();
        for (int index : indices) {
            if (index < 0 || index >= clips.size()) {
                continue;
            }

            final VideoClip clip = clips.get(index);
            if (clip == null) {
                continue;
            }
            // In case multiple select
            clips.set(index, null);
            keep.add(clip);
        }
        ProjectCompat.removeMontageClips(project, clips);
        this.clips = keep;
        recalculateDurations();
    }

    public void addClipChangeListener(ClipChangeListener listener) {
        clipChangeListeners.add(listener);
    }

    public void addListener(ClipListener listener) {
        clipListeners.add(listener);
    }

    public final long getPendingVideoTimes() {
        // Returns 0 when no clip is being recorded.
        return pendingClip == null ? 0 : pendingClip.videoTimes;
    }

    public final float getPendingTimelineDuration() {
        return pendingClip == null ? 0 : pendingClip.getTimelineDuration();
    }

    public int getClipCount() {
        // The pending clip counts as one clip.
        return (pendingClip == null ? 0 : 1) + clips.size();
    }

    public List<VideoClip> getClipList() {
        return clips;
    }

    /**
     * @return 所有片段的时长总和，单位：毫秒
     */
    public int getDuration() {
        // Sum in milliseconds, including the pending clip, narrowed to int.
        return (int) (totalVideoTimes + getPendingVideoTimes());
    }

    /**
     * @return 所有片段的时长总和，单位：秒
     */
    public float getDurationSeconds() {
        // Example: 2500 ms committed plus 500 ms pending gives 3.0.
        return (totalVideoTimes + getPendingVideoTimes()) / 1000.0f;
    }

    @Deprecated
    public float getMaxDuration() {
        // Milliseconds times maxDurationScale, unlike the seconds-based getters.
        return maxTimelineDurationMillis * maxDurationScale;
    }

    /**
     * 返回全局可录制的最大时长(毫秒)
     *
     * @return in milliseconds
     */
    @Deprecated
    public int getMaxTimelineDurationMillis() {
        return maxTimelineDurationMillis;
    }

    /**
     * 返回全局可录制的最大时长(秒)
     *
     * @return in seconds
     */
    public float getMaxTimelineDurationSeconds() {
        // Includes the 500 ms tolerance, e.g. 15500 ms gives 15.5.
        return maxTimelineDurationMillis / 1000.0f;
    }

    public float getMinClipRecordDuration() {
        return minClipDuration / 1000.0f;
    }

    /**
     * 获取最小可录制的时间
     *
     *
     */
    @Deprecated
    public int getMinClipRecordTime() {
        return minClipDuration;
    }

    public float getTimelineDuration() {
        // Adds the pending clip's scaled seconds to the committed total.
        return totalTimelineSeconds + getPendingTimelineDuration();
    }

    public boolean hasProgress() {
        // True if there is a committed clip or a pending clip.
        return !isEmpty() || pendingClip != null;
    }

    public boolean hasUnlimitedClipCount() {
        return maxClipCount <= 0;
    }

    public boolean isEmpty() {
        // Also true when clips is null.
        return clips == null || clips.isEmpty();
    }

    /**
     * 当前片段时间是否<最小录制时间
     *
     */
    public boolean isLastClipMinTime() {

        // Looks only at the pending clip, e.g. minimum 1000 ms and 600 ms recorded gives true;
        // committed clips are never checked.
        if (pendingClip != null && pendingClip.videoTimes >= 0 && pendingClip.videoTimes < minClipDuration) {
            return true;
        }
        return false;
    }

    /**
     * 当前录制时间是否达到全局的最大录制时间
     *
     *
     */
    public boolean isMaxDurationReached() {
        // Includes the pending clip and compares against the tolerance-padded maximum without
        // applying maxDurationScale.
        return getTimelineDuration() >= getMaxTimelineDurationSeconds();
    }

    public void removeClipChangeListener(ClipChangeListener listener) {
        clipChangeListeners.remove(listener);
    }

    public void removeListener(ClipListener listener) {
        clipListeners.remove(listener);
    }

    public void setMaxClipCount(int count) {
        maxClipCount = count;
    }

    public void setMinClipRecordTime(int milliSeconds) {
        minClipDuration = milliSeconds;
    }

    public interface ClipChangeListener {
        /**
         * @param manager
         * @param index   The modified clip index(size for pending clip)
         */
        void onClipChange(ClipManager manager, int index);
    }

    /**
     * onClipCreate fires from onRecordStarted; onClipDelete fires from removeLastClipIndex and
     * clearClips, not from commits.
     */
    public interface ClipListener {

        void onClipCreate(ClipManager manager, VideoClip clip);

        void onClipDelete(ClipManager manager, VideoClip clip);
    }

}
