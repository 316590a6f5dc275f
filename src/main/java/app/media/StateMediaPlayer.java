/*
 * Drives an Android MediaPlayer through a state machine whose goal is set by callers, not by
 * direct commands. Callers change targetFlags, priority, the surface or the source, and each
 * change ends in advanceState. It calls nextState repeatedly, issuing at most one player call per
 * step, until the state stops moving, then publishes it through setState. MediaPlayer callbacks
 * for prepare, completion and seek feed the same machine. The handler carries state-change,
 * completion and fake-seek messages, plus a position tick every 16 ms while started that lets the
 * optional TimeEditor redirect playback by seeking. close nulls the handler, and that marks the
 * player closed.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.mediafw.impl.TimeEditor;
import com.taobao.tixel.android.media.SimpleMediaPlayer;

import app.media.format.MediaSource;
import app.media.format.MediaSourceSetup;
import app.media.format.VideoMetadata;
import app.log.Logger;
import app.util.android.ThreadUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class StateMediaPlayer
    extends SimpleMediaPlayer
    implements MediaPlayer.OnPreparedListener
        , MediaPlayer.OnCompletionListener
        , MediaPlayer.OnInfoListener
        , MediaPlayer.OnSeekCompleteListener
        , MediaPlayer.OnBufferingUpdateListener
        , MediaPlayer.OnErrorListener
        , Handler.Callback
{
    private static final String TAG = "SimpleMediaPlayer";

    /**
     * Message codes dispatched by handleMessage; all of them are posted to this object's own
     * handler.
     */
    private static final int HANDLE_POSITION_TICK = 0;
    private static final int HANDLE_STATE_CHANGED = 1;
    private static final int HANDLE_FAKE_SEEK_COMPLETE = 2;
    private static final int HANDLE_COMPLETING = 3;

    public final MediaPlayer player;
    public Handler handler;
    public MediaSource source;

    /**
     * Holds one of the S_ constants; intermediate states inside advanceState are kept in a local
     * and only the settled one lands here.
     */
    public int state = S_IDLE;
    /**
     * A negative priority makes hasTargetFlag false for every flag, so the machine acts as if
     * neither readiness nor playback were requested.
     */
    public int priority = 0;
    public float playbackRate = 1;
    public float volume = 1;
    public boolean muted = false;

    /**
     * Bitmask of TARGET_READY and TARGET_PLAY, set by setTargetRealized and setTargetPlaying and
     * cleared for play by onLoopCompletion.
     */
    public int targetFlags = 0;

    public Surface surface;
    /**
     * Set when a surface arrives while preparing, because onPrepared applies it once preparation
     * finishes.
     */
    public boolean pendingSurface;

    /**
     * When true, checkSurfaceReady holds preparation back until a surface has been set.
     */
    public boolean videoMode;

    /**
     * Integer.MIN_VALUE means no seek is waiting; otherwise nextState applies it once the state is
     * seekable, and until then time-edit feeding is skipped.
     */
    public int pendingSeek = Integer.MIN_VALUE;
    /**
     * Clamped target of the latest seek; while still Integer.MIN_VALUE, onSeekComplete ignores the
     * event.
     */
    public int seekPosition = Integer.MIN_VALUE;

    public boolean looping;

    @Nullable
    public TimeEditor timeEditor;

    /**
     * Cached parameters; setPlaybackRate clears it so applyPlaybackParams rebuilds it with the new
     * speed.
     */
    public PlaybackParams playbackParams;

    public StateMediaPlayer() {
        this(
            new MediaPlayer()
        );
    }

    public StateMediaPlayer(MediaPlayer player) {
        this.player = player;

        // Handler(Callback) binds to the constructing thread's Looper, so messages and callbacks
        // handled here run on that thread.
        this.handler = new Handler(this);

        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // do nothing
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // do nothing
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.fe(TAG, "%x: onError: %d %d", identityHash(), what, extra);

        notifyError(what, extra);

        // Returning true tells MediaPlayer the error was handled, so it does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void close() {
        // Runs while the handler is still set, since setState posts its message through it.
        setState(S_CLOSED);

        Handler handler = this.handler;
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            // A null handler is the closed marker that isClosed and every guarded method test.
            this.handler = null;
        }

        Surface surface = this.surface;
        if (null != surface && surface.isValid()) {
            this.surface.release();
            this.surface = null;
        }

        Logger.fd(TAG, "%x: release()", identityHash());
        player.release();
    }

    @Override
    public int getCurrentPosition() {
        if (isClosed()) {
            return 0;
        }

        // Once completed, the full duration is reported instead of whatever position the player
        // returns.
        if (S_COMPLETED == state) {
            return getDuration();
        }

        try {
            return player.getCurrentPosition();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            return 0;
        }
    }

    @Override
    public int getDuration() {
        if (isClosed()) {
            return 0;
        }

        int duration;

        // The player is asked only in ready states; before that the duration comes from the
        // source's metadata, or 0 when there is no source.
        if (isReadyState(state)) {
            duration = player.getDuration();
        } else {
            Logger.e(TAG, "accessing duration when the player is not ready");

            if (null != source) {
                duration = (int) VideoMetadata.getDurationMillis(source, 0L);
            } else {
                duration = 0;
            }
        }

        // Negative values become 0; values above 36000000 ms, which is ten hours, are only logged
        // and still returned.
        if (duration < 0) {
            return 0;
        } else if (duration > 36000000) {
            Logger.fe(TAG, "duration is too large %d", duration);
        }

        return duration;
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public boolean hasMetadata() {
        return isReadyState(state);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case HANDLE_POSITION_TICK:
            onPositionTick();
            break;
        case HANDLE_STATE_CHANGED:
            notifyStateChanged(msg.arg1, msg.arg2);
            break;
        case HANDLE_FAKE_SEEK_COMPLETE:
            handleFakeSeekComplete();
            break;
        case HANDLE_COMPLETING:
            // The completion message runs later than it was posted, so a close in between
            // suppresses the notification.
            if (!isClosed()) {
                notifyCompletion();
            }
            break;
        }

        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.fd(TAG, "%x: onCompletion state=%d",identityHash(), state);

        // A completion while started ends one pass and may loop, while one that arrives while
        // paused finishes playback.
        switch (state) {
        case S_STARTED:
            onLoopCompletion();
            return;
        case S_PAUSED:
            completePlayback();
            return;
        default:
            Logger.e(TAG, "onCompletion unexpected");
            return;
        }
    }

    @Override
    public boolean isCompleted() {
        return S_COMPLETED == state;
    }

    @Override
    public boolean isPlaying() {
        return S_STARTED == state;
    }

    @Override
    public boolean isTargetPlaying() {
        return hasTargetFlag(TARGET_PLAY);
    }

    public final boolean isClosed() {
        return null == handler;
    }

    /**
     * STOPPED counts as ready, so duration and metadata are readable, but isSeekableState excludes
     * it.
     */
    public static final boolean isReadyState(int state) {
        return S_PREPARED == state
            || S_PAUSED == state
            || S_STARTED == state
            || S_STOPPED == state
            || S_COMPLETED == state
            ;
    }

    public static final boolean isSeekableState(int state) {
        return S_PREPARED == state
            || S_PAUSED == state
            || S_STARTED == state
            || S_COMPLETED == state
            ;
    }

    public final int identityHash() {
        return System.identityHashCode(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.fd(TAG, "%x: onPrepared state=%d",identityHash(), state);

        // Only a prepare that this class started, with the state still S_PREPARING, is accepted.
        if (S_PREPARING != state) {
            Logger.w(TAG, "unexpected prepared event");
            return;
        }

        if (pendingSurface) {
            applySurface(surface);
            pendingSurface = false;
        }

        advanceState(S_PREPARED);
    }

    public final void scheduleStateCheck() {
        handler.sendEmptyMessage(HANDLE_COMPLETING);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Logger.fd(TAG, "%x: onSeekComplete state=%d position=%d vs %d", identityHash(), state, seekPosition, getCurrentPosition());

        // A completed player becomes paused by direct assignment, so no state-change message is
        // posted. A started player reports no progress here because its position ticks already do.
        if (isSeekableState(state) && Integer.MIN_VALUE != seekPosition) {
            switch (state) {
            case S_COMPLETED:
                state = S_PAUSED;
                // fall through
            case S_PREPARED:
            case S_PAUSED:
                notifyProgress(seekPosition);
                break;
            }

            notifySeekComplete();
        } else {
            Logger.w(TAG, "seek complete ignored");
        }
    }

    @Override
    public boolean seekTo(int msec, int mode) {
        return seekTo(msec);
    }

    @Override
    public boolean seekTo(int msec) {
        if (isClosed()) {
            Logger.e(TAG, "seekTo called on a dead player");
            return false;
        }

        if (null != timeEditor) {
            // With a time editor the presentation time is mapped to sample time in microseconds
            // and truncated back to milliseconds; for example, 1500 ms goes in as 1500000 µs, and
            // the result divided by 1000 is used.
            msec = (int)(timeEditor.getSampleTime(msec * 1000L) / 1000L);
        }
        return requestSeek(msec);
    }

    public final boolean requestSeek(int msec) {
        // A seek requested too early is stored and reported as not done, and nextState applies it
        // once the state becomes seekable.
        if (!isSeekableState(state)) {
            pendingSeek = msec;
            return false;
        }

        // Drops any earlier fake completion still queued, so only the newest seek is reported.
        handler.removeMessages(HANDLE_FAKE_SEEK_COMPLETE);

        // Clamped to the playable range: with a 5000 ms duration, 7000 becomes 5000 and -20
        // becomes 0.
        seekPosition = MathUtils.clamp(msec, 0, getDuration());

        if (seekPosition == getCurrentPosition()) {
            // already at the target position: report completion without seeking the player
            handler.obtainMessage(HANDLE_FAKE_SEEK_COMPLETE).sendToTarget();
        } else {
            seekPlayer(seekPosition);
        }

        return true;
    }

    public final void seekPlayer(int msec) {
        try {
            Logger.fd(TAG, "%x: seekTo(%d)", identityHash(), msec);
            player.seekTo(msec);
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    /**
     * Called on each position tick with the current position; the time editor decides from that
     * sample whether playback must jump elsewhere.
     */
    public final void seekByTimestamp(int timestamp) {
        if (null == timeEditor) {
            return;
        }

        if (!isSeekableState(state)) {
            return;
        }
        if (Integer.MIN_VALUE != pendingSeek) {
            return;
        }

        final long timestampUs = TimeUnit.MILLISECONDS.toMicros(timestamp);

        switch (timeEditor.feedSample(timestampUs, 0)) {
        case TIME_EDIT_SEEK: {
            int seekTime = (int)(timeEditor.getSeekTime() / 1000L);
            requestSeek(seekTime);
            break;
        }

        case TIME_EDIT_DROP:
            // With no break this falls into default, so a drop is only logged.
            Logger.fw(TAG, "time edit: drop action ignored: pts=%d", timestampUs);
        default:
            break;
        }
    }

    /**
     * Gives the time editor the end-of-stream position, and any seek it asks for is requested
     * before completion is settled.
     */
    public final void feedEndOfStream() {
        if (null == timeEditor) {
            return;
        }

        if (!isSeekableState(state)) {
            return;
        }
        if (Integer.MIN_VALUE != pendingSeek) {
            return;
        }

        int timestamp = getCurrentPosition();
        final long timestampUs = TimeUnit.MILLISECONDS.toMicros(timestamp);

        switch (timeEditor.feedEndOfStream(timestampUs)) {
        case TIME_EDIT_SEEK: {
            int seekTime = (int)(timeEditor.getSeekTime() / 1000L);
            requestSeek(seekTime);
            break;
        }

        default:
            break;
        }
    }

    public void setTimeEditor(@Nullable TimeEditor timeEditor) {
        this.timeEditor = timeEditor;
    }

    public void pause() {
        if (null != player) {
            player.pause();
        }
    }

    @Override
    public void setLoop(boolean looped) {
        this.looping = looped;
    }

    @Override
    public void setMute(boolean muted) {
        checkCallingThread();

        if (isClosed()) {
            return;
        }

        this.muted = muted;

        applyVolume();
    }

    @Override
    public void setPlaybackRate(float playbackRate) {
        // Setting an unchanged rate does nothing; otherwise the params are rebuilt and applied to
        // the player at once, in any state.
        if (this.playbackRate == playbackRate) {
            return;
        }

        this.playbackRate = playbackRate;

        this.playbackParams = null;

        applyPlaybackParams();
    }

    @Override
    public void setPriority(int percentPriority) {
        checkCallingThread();

        priority = percentPriority;

        refreshState();
    }

    @Override
    public void setTargetPlaying(boolean playing) {
        checkCallingThread();

        if (playing) {
            targetFlags |= TARGET_PLAY;
        } else {
            targetFlags &= ~TARGET_PLAY;
        }

        refreshState();
    }

    @Override
    public void setTargetRealized(boolean ready) {
        checkCallingThread();

        if (ready) {
            targetFlags |= TARGET_READY;
        } else {
            targetFlags &= ~TARGET_READY;
        }

        refreshState();
    }

    @Override
    public void setVideoMode(boolean mode) {
        this.videoMode = mode;
    }

    @Override
    public float getPlaybackRate() {
        return playbackRate;
    }

    @Override
    public void setVolume(float volume) {
        checkCallingThread();

        if (isClosed()) {
            return;
        }

        this.volume = volume;

        applyVolume();
    }

    @Override
    public void setSource(@Nullable Context context, @Nullable Uri uri) {
        MediaSource source = context != null && uri != null ? new MediaSource(context, uri) : null;
        setDataSource(source);
    }

    @Override
    public void setSource(@Nullable String path) {
        MediaSource source = path != null ? new MediaSource(path) : null;
        setDataSource(source);
    }

    @Override
    public void setSource(@Nullable String file, @Nullable Context context, @Nullable Uri uri) {
        MediaSource source = (file != null || context != null && uri != null) ? new MediaSource(file, context, uri) : null;
        setDataSource(source);
    }

    @Override
    public void setSurface(Surface surface) {
        checkCallingThread();

        this.surface = surface;

        if (isClosed()) {
            return;
        }

        // Idle, initialized and stopped only store the surface, because prepare applies it later;
        // preparing defers it to onPrepared, and every other state applies it now.
        switch (state) {
        case S_IDLE:
        case S_INITIALIZED:
            break;
        case S_PREPARING:
            // applied in onPrepared()
            pendingSurface = true;
            break;
        case S_STOPPED:
            break;
        default:
            applySurface(surface);
            break;
        }

        // A new surface may unblock a video-mode player stuck in S_INITIALIZED.
        refreshState();
    }

    /**
     * Reruns the machine from the current state after a target, priority or surface change.
     */
    public final void refreshState() {
        advanceState(state);
    }

    /**
     * The end of stream is fed first so that any seek it triggers is issued before the state
     * becomes S_COMPLETED.
     */
    public final void completePlayback() {
        feedEndOfStream();
        scheduleStateCheck();

        advanceState(S_COMPLETED);
    }

    public final void onLoopCompletion() {
        // Set to paused by direct assignment so that seeks requested by feedEndOfStream are
        // allowed and progress can report the full duration.
        state = S_PAUSED;
        notifyProgress(getDuration());

        feedEndOfStream();

        int nextState;
        if (looping) {
            // A failed restart gives S_ERROR, which nextState leaves unchanged until setDataSource
            // restarts from S_IDLE.
            nextState = startPlayback() ? S_STARTED : S_ERROR;
        } else if (S_PAUSED == state) {

            // Clearing the play target keeps the machine from starting again from S_COMPLETED.
            targetFlags &= ~TARGET_PLAY;

            nextState = S_COMPLETED;
        } else {
            nextState = state;
        }

        scheduleStateCheck();

        advanceState(nextState);
    }

    public final boolean hasTargetFlag(int flag) {
        if (priority < 0) {
            return false;
        }

        // A flag counts only when all of its bits are set and priority is not negative.
        return flag == (targetFlags & flag);
    }

    public final boolean checkSurfaceReady() {
        if (videoMode && null == surface) {
            Logger.fw(TAG, "%x: doCheckPrepare: no surface", identityHash());
            return false;
        }

        return true;
    }

    /**
     * Playback params and the surface are applied before prepareAsync, whose result arrives later
     * in onPrepared.
     */
    public final boolean prepare() {
        if (!checkSurfaceReady()) {
            return false;
        }

        applyPlaybackParams();

        applySurface(surface);

        try {
            Logger.fd(TAG, "%x: prepareAsync()", identityHash());
            player.prepareAsync();
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            return false;
        }
    }

    /**
     * Reports progress only if the player still sits at the requested position, then reports
     * seek completion.
     */
    public final void handleFakeSeekComplete() {
        if (!isSeekableState(state)) {
            Logger.fw(TAG, "onFakeSeekComplete ignored in non seekable state: %d", state);
            return;
        }
        // If the player has moved since the request, progress is not reported, but completion
        // still is.
        int position = getCurrentPosition();
        if (position == seekPosition) {
            notifyProgress(position);
        }
        notifySeekComplete();
    }

    public final void onPositionTick() {
        if (S_STARTED != state) {
            return;
        }

        // Rescheduled before the work, and only while started, so the tick chain ends by itself on
        // any other state.
        handler.sendEmptyMessageDelayed(HANDLE_POSITION_TICK, 16);

        int position = getCurrentPosition();

        seekByTimestamp(position);

        notifyProgress(position);
    }

    public final void checkCallingThread() {
        if (isClosed()) {
            // if released, skip this check
            return;
        }

        // Every caller that changes state must run on the thread that ThreadUtils.isCurrentThread
        // accepts for the handler.
        if (!ThreadUtils.isCurrentThread(handler)) {
            throw new CalledFromWrongThreadException();
        }
    }

    public final void resetPlayer() {
        try {
            Logger.fd(TAG, "%x: reset()", identityHash());
            player.reset();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    public final void applyVolume() {
        // Muting sends 0 to both channels but keeps the stored volume, so unmuting restores it.
        float realVolume = muted ? 0 : volume;
        try {
            Logger.fd(TAG, "%x: setVolume(%.2f, %.2f)", identityHash(), realVolume, realVolume);
            player.setVolume(realVolume, realVolume);
        } catch (Throwable e) {
            Logger.e(TAG, "failed to set volume", e);
        }
    }

    public final void applySurface(@Nullable Surface surface) {
        try {
            Logger.fd(TAG, "%x: setSurface(%s)", identityHash(), Objects.toString(surface));
            player.setSurface(surface);
        } catch (Throwable e) {
            Logger.e(TAG, "failed to set surface", e);
        }
    }

    public final void applyPlaybackParams() {
        // Built only when missing, which makes the last requested rate the speed.
        if (null == playbackParams) {
            playbackParams = new PlaybackParams();
            playbackParams.setSpeed(playbackRate);
        }

        try {
            Logger.fd(TAG, "%x: setPlaybackParams()", identityHash());
            player.setPlaybackParams(playbackParams);
        } catch (Throwable e) {
            Logger.e(TAG, "failed to set playback params", e);
        }
    }

    public final void setDataSource(MediaSource source) {
        checkCallingThread();

        if (isClosed()) {
            return;
        }

        // The player is reset and the machine restarts from S_IDLE, so the new source is applied
        // only if TARGET_READY is set; a null source keeps it idle.
        this.source = source;
        resetPlayer();

        advanceState(S_IDLE);
    }

    public final void setState(int newState) {
        int oldState = state;
        if (oldState == newState) {
            return;
        }

        // The message carries the new state in arg1 and the old one in arg2.
        state = newState;

        // listeners are notified asynchronously on the handler thread
        handler.obtainMessage(HANDLE_STATE_CHANGED, newState, oldState).sendToTarget();
    }

    public final boolean applyDataSource() {
        if (null == source) {
            return false;
        }

        try {
            Logger.fd(TAG, "%x: setSource()", identityHash());
            MediaSourceSetup.configure(player, source);
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            // On failure the error is reported and nextState stays in S_IDLE.
            notifyError(e);
            return false;
        }

        return true;
    }

    public final boolean startPlayback() {
        applyVolume();

        try {
            Logger.fd(TAG, "%x: start()", identityHash());
            player.start();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            return false;
        }

        // Keeps a single tick chain running when playback restarts, for example when it loops.
        if (!handler.hasMessages(HANDLE_POSITION_TICK)) {
            handler.sendEmptyMessageDelayed(HANDLE_POSITION_TICK, 16);
        }

        return true;
    }

    public final boolean pausePlayer() {
        try {
            Logger.fd(TAG, "%x: pause()", identityHash());
            player.pause();
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            notifyError(e);
            return false;
        }
    }

    public final boolean stopPlayer() {
        try {
            Logger.fd(TAG, "%x: stop()", identityHash());
            player.stop();
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            notifyError(e);
            return false;
        }
    }

    /**
     * One step of the machine, using the given state rather than the field, and it returns the
     * same state once nothing more can happen. A stored seek is applied first whenever that state
     * is seekable.
     */
    public final int nextState(int state) {
        if (isClosed()) {
            Logger.e(TAG, "attempting to operate on a dead MediaPlayer", new Exception());
            return state;
        }

        if (pendingSeek != Integer.MIN_VALUE) {
            if (isSeekableState(state)) {
                seekPosition = MathUtils.clamp(pendingSeek, 0, getDuration());
                seekPlayer(seekPosition);
                pendingSeek = Integer.MIN_VALUE;
            }
        }

        switch (state) {
        case S_IDLE:
            if (hasTargetFlag(TARGET_READY)) {
                return applyDataSource() ? S_INITIALIZED : state;
            }
            break;
        case S_INITIALIZED:
            if (!hasTargetFlag(TARGET_READY)) {
                return state;
            }

            if (!checkSurfaceReady()) {
                return state;
            }

            if (prepare()) {
                return S_PREPARING;
            }

            // prepare failed: reset the player and apply the data source again
            resetPlayer();

            applyDataSource();
            // Breaking returns S_INITIALIZED unchanged, so advanceState stops here and a later
            // refresh retries preparation.
            break;

        case S_PREPARED:
        case S_PAUSED:
        case S_COMPLETED:
            if (!hasTargetFlag(TARGET_READY)) {
                // Dropping the ready target stops the player, and S_STOPPED later resets it to
                // S_IDLE.
                return stopPlayer() ? S_STOPPED : state;
            }

            if (!hasTargetFlag(TARGET_PLAY)) {
                return state;
            }

            return startPlayback() ? S_STARTED : S_ERROR;

        case S_STARTED:
            if (!hasTargetFlag(TARGET_READY)) {
                return stopPlayer() ? S_STOPPED : state;
            }

            if (hasTargetFlag(TARGET_PLAY)) {
                return state;
            }

            return pausePlayer() ? S_PAUSED : S_ERROR;

        case S_STOPPED:
            // A stopped player prepares again if readiness is still wanted; otherwise, or if
            // preparing fails, it is reset back to S_IDLE.
            if (hasTargetFlag(TARGET_READY) && prepare()) {
                return S_PREPARING;
            }

            resetPlayer();
            return S_IDLE;
        }

        return state;
    }

    /**
     * Steps until nextState returns its input. For example, from S_IDLE with both targets set and
     * no video mode, it goes to S_INITIALIZED, then S_PREPARING, and stops, and onPrepared later
     * carries it through S_PREPARED to S_STARTED.
     */
    public final void advanceState(int state) {
        while (true) {
            final int nextState = nextState(state);
            if (nextState == state) {
                if (this.state != state) {
                    setState(state);
                }

                return;
            }

            Logger.fd(TAG, "doTransition %d -> %d", state, nextState);

            state = nextState;
        }
    }

    private static final int S_IDLE = 0;
    private static final int S_INITIALIZED = 1;
    private static final int S_PREPARING = 2;
    private static final int S_PREPARED = 3;
    private static final int S_PAUSED = 4;
    private static final int S_STARTED = 5;
    private static final int S_STOPPED = 6;
    private static final int S_COMPLETED = 7;
    private static final int S_CLOSED = 8;
    private static final int S_ERROR = 9;

    /**
     * Bits combined in targetFlags and tested with hasTargetFlag.
     */
    private static final int TARGET_READY = 1;
    private static final int TARGET_PLAY = 2;

    // results of TimeEditor.feedSample() and feedEndOfStream()
    private static final int TIME_EDIT_SEEK = 1;
    private static final int TIME_EDIT_DROP = 2;
}
