/*
 * Wraps an Android MediaPlayer in a state machine driven by requested flags: callers set target
 * bits for realized and playing plus a priority, and each setter calls updateState, which runs
 * doTransition to step from the current state toward what those flags allow. Along the way it
 * issues setSource, prepareAsync, start, pause, stop or reset on the player. Player callbacks for
 * prepared, completion and seek feed back into the same machine. A Handler on the constructing
 * thread carries progress ticks, state-change notifications, same-position seek reports and
 * deferred updates. Seeks asked for before the player is seekable are parked and replayed later,
 * and an optional TimeEditor maps seek times and can redirect playback from progress ticks.
 */
package app.media.format;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.taobao.taopai.exception.CalledFromWrongThreadException;
import com.taobao.taopai.mediafw.impl.TimeEditor;
import com.taobao.tixel.android.media.SimpleMediaPlayer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.util.android.ThreadUtils;
import app.log.Logger;

public final class DefaultMediaPlayer extends SimpleMediaPlayer
    implements Handler.Callback,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnErrorListener
{
    private static final String TAG = "DefaultMediaPlayer";

    /**
     * Current state code: 0 after reset, 1 once a source is configured, 2 while preparing, 3 to 7
     * count as prepared, 5 is playing (isPlaying), 6 follows a stop, 7 is completed (isCompleted),
     * 8 is set by close, and 9 is chosen when start or pause throws.
     */
    public int state = 0;
    /**
     * Any negative value makes hasTarget report false for every mask, so the machine acts as if
     * neither realized nor playing had been requested.
     */
    public int priority = 0;
    /**
     * Speed copied into playbackParams when they are rebuilt; 1.0 is normal speed.
     */
    public float playbackRate = 1.0f;
    public MediaSource source;
    public Surface surface;
    /**
     * applyVolume sends 0 to both channels while muted and this value otherwise, so muting leaves
     * the stored volume intact and unmuting restores it.
     */
    public float volume = 1.0f;
    public boolean muted = false;
    /**
     * A bitmask, which constraints the states that the player can be at.
     */
    public int targetFlags = 0;
    /**
     * Seek parked while the player isn't seekable, with Integer.MIN_VALUE meaning none;
     * transitionStep replays it once the state it examines is seekable, and time-editor feeding is
     * skipped while one is parked.
     */
    public int pendingSeekTo = Integer.MIN_VALUE;
    public int pendingSeekMode;
    /**
     * Clamped position of the last seek issued through seekToPosition; onSeekComplete drops
     * callbacks while this is still Integer.MIN_VALUE, which includes seeks replayed from
     * pendingSeekTo before any direct seek.
     */
    public int seekTarget = Integer.MIN_VALUE;
    /**
     * Last position reported by onProgressTick, used to suppress repeat reports while the position
     * hasn't moved.
     */
    public int lastPosition = Integer.MIN_VALUE;
    /**
     * Built with no Looper argument, so it binds to the constructing thread's looper; checkThread
     * compares against it, and close nulls it, which is exactly what isClosed tests.
     */
    public Handler handler = new Handler(this);
    /**
     * Built lazily from playbackRate in applyPlaybackParams and then reused; setPlaybackRate
     * clears it so the next apply picks up the new speed.
     */
    public PlaybackParams playbackParams;
    public TimeEditor timeEditor;
    /**
     * Set when a surface arrives during preparation (state 2); onPrepared applies it and clears
     * the flag.
     */
    public boolean surfacePending;
    /**
     * When true, canPrepare refuses to prepare until a surface has been set.
     */
    public boolean videoMode;

    /**
     * Read only in onCompletionWhilePlaying, which restarts the player itself instead of moving to
     * completed.
     */
    public boolean looping;

    public final MediaPlayer player;

    public DefaultMediaPlayer()
    {
        this(new MediaPlayer());
    }

    /**
     * Registers this object for all six player callbacks; a later setOn...Listener call on the
     * same player would replace this instance and cut it out of the state machine.
     */
    public DefaultMediaPlayer(MediaPlayer player)
    {
        this.player = player;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public void setTargetPlaying(boolean value)
    {
        checkThread();
        // Bit 2 of targetFlags is the playing request; clearing it while in state 5 makes
        // transitionStep pause.
        if (value)
            targetFlags |= 2;
        else
            targetFlags &= ~2;

        updateState();
    }

    @Override
    public void setTargetRealized(boolean value)
    {
        checkThread();
        // Bit 1 is the realized request: without it transitionStep stops a prepared player and
        // never configures a source.
        if (value)
            targetFlags |= 1;
        else
            targetFlags &= ~1;

        updateState();
    }

    @Override
    public void setPriority(int value)
    {
        checkThread();
        // Re-evaluated at once, so a negative priority stops the player just as clearing realized
        // would.
        this.priority = value;

        updateState();
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Message codes: 0 is the progress tick, 1 a state change (arg1 new, arg2 previous), 2 a
        // seek to the current position, and 3 a deferred updateState.
        switch (msg.what) {
            case 0:
                onProgressTick();
                break;
            case 1:
                notifyStateChanged(msg.arg1, msg.arg2);
                break;
            case 2:
                onFakeSeekComplete();
                break;
            case 3:
                // A posted update can arrive after close, when running the machine would only log
                // a dead-player error.
                if (isClosed()) {
                    break;
                }
                updateState();
                break;
        }
        return false;
    }

    /**
     * True only when every bit of bitMask is set and priority is non-negative; e.g. targetFlags 3
     * with mask 2 gives true, while targetFlags 1 with mask 3 gives false.
     */
    public final boolean hasTarget(int bitMask)
    {
        if (priority < 0) {
            return false;
        }
        return bitMask == (targetFlags & bitMask);
    }

    /**
     * States 3 to 7, in which getDuration asks the player directly and hasMetadata reports true.
     */
    public static final boolean isPreparedState(int state)
    {
        switch (state) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
        }
        return false;
    }

    /**
     * Like the prepared set but without 6, since a stopped MediaPlayer must be prepared again
     * before it can seek.
     */
    public static final boolean isSeekableState(int state)
    {
        switch (state) {
            case 3:
            case 4:
            case 5:
            case 7:
                return true;
        }
        return false;
    }

    @Override
    public void setVideoMode(boolean value)
    {
        // Not checked against the thread and not followed by an update; it only affects the next
        // canPrepare.
        this.videoMode = value;
    }

    @Override
    public void setMute(boolean value)
    {
        checkThread();
        if (isClosed()) {
            return;
        }
        this.muted = value;
        applyVolume();
    }

    @Override
    public boolean isCompleted()
    {
        return state == 7;
    }

    @Override
    public void setVolume(float volume)
    {
        checkThread();
        if (isClosed()) {
            return;
        }
        this.volume = volume;
        applyVolume();
    }

    @Override
    public void setPlaybackRate(float rate)
    {
        // An unchanged rate returns early and keeps the cached params; otherwise they are
        // discarded, rebuilt and pushed to the player immediately, whatever the state.
        if (this.playbackRate == rate) {
            return;
        }
        this.playbackRate = rate;
        this.playbackParams = null;
        applyPlaybackParams();
    }

    @Override
    public void setLoop(boolean loop)
    {
        // Only stored; the MediaPlayer's own looping stays off, so completion callbacks still
        // arrive and drive the restart.
        this.looping = loop;
    }

    @Override
    public boolean isPlaying()
    {
        return state == 5;
    }

    @Override
    public boolean isTargetPlaying()
    {
        // Reports the request, not actual playback, and is false whenever priority is negative.
        return hasTarget(2);
    }

    @Override
    public float getPlaybackRate()
    {
        return playbackRate;
    }

    @Override
    public int getVideoHeight()
    {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth()
    {
        return player.getVideoWidth();
    }

    public void setTimeEditor(TimeEditor adapter)
    {
        this.timeEditor = adapter;
    }

    @Override
    public void close()
    {
        // Clearing the queue afterwards also removes the state notification changeState just
        // posted, along with pending ticks and deferred updates.
        changeState(8);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The player is released last, after the handler and any still-valid surface.
        if (null != surface && surface.isValid()) {
            surface.release();
            surface = null;
        }
        Logger.fd("DefaultMediaPlayer", "%x: release()", identityHash());
        player.release();
    }

    @Override
    public boolean hasMetadata()
    {
        return isPreparedState(state);
    }

    @Override
    public int getCurrentPosition()
    {
        if (isClosed()) {
            return 0;
        }
        // A completed track reads as fully played: the duration is returned instead of querying
        // the player.
        if (this.state == 7) {
            return getDuration();
        }
        try {
            return player.getCurrentPosition();
        }
        catch (Exception e) {
            Logger.e(TAG, "", e);
            return 0;
        }
    }

    @Override
    public int getDuration()
    {
        if (isClosed()) {
            return 0;
        }
        final int duration;
        // Before preparation the player has no duration, so it is read from the source's metadata
        // with 0 as the fallback.
        if (isPreparedState(this.state)) {
            duration = player.getDuration();
        }
        else {
            Logger.e(TAG, "accessing duration when the player is not ready");
            if (source != null) {
                duration = (int)VideoMetadata.getDurationMillis(source, 0L);
            }
            else {
                duration = 0;
            }
        }
        // Negative durations become 0; values above ten hours (36,000,000 ms) are only logged and
        // still returned.
        if (duration < 0) {
            return 0;
        }
        else if (duration > 10 * 60 * 60 * 1000) {
            Logger.fe(TAG, "duration is too large %d", duration);
        }
        return duration;
    }

    @Override
    public void setSurface(Surface surface)
    {
        checkThread();
        this.surface = surface;
        if (isClosed()) {
            return;
        }
        // In states 0, 1 and 6 the surface is just stored for doPrepare to apply; during
        // preparation it is deferred to onPrepared; in any later state it is applied at once.
        switch (state) {
            case 0:
            case 1:
            case 6:
                // do nothing
                break;
            case 2:
                surfacePending = true;
                break;
            default:
                applySurface(surface);
                break;
        }
        // A new surface can unblock preparation in video mode, so the machine runs again.
        updateState();
    }

    @Override
    public void setSource(@Nullable Context context, @Nullable Uri uri)
    {
        // Both context and uri are needed; otherwise the source becomes null, which resets the
        // player and leaves it in state 0.
        MediaSource source = (context != null && uri != null) ? new MediaSource(context, uri) : null;
        applySource(source);
    }

    @Override
    public void setSource(@Nullable String path)
    {
        MediaSource source = path != null ? new MediaSource(path) : null;
        applySource(source);
    }

    @Override
    public void setSource(@Nullable String path, @Nullable Context context, @Nullable Uri uri)
    {
        final MediaSource source;
        if (null == path) {
            // Without a path, context and uri are both required; with a path they are passed
            // through even if null.
            source = (null == context || null == uri) ? null : new MediaSource(path, context, uri);
        }
        else {
            source = new MediaSource(path, context, uri);
        }
        applySource(source);
    }

    // MediaPlayer callbacks

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        Logger.fd("DefaultMediaPlayer", "%x: onCompletion state=%d", identityHash(), this.state);
        // Completion is handled only in paused or playing states; in any other state it is logged
        // and ignored.
        switch (this.state) {
            case 4:
                onCompletionWhilePaused();
                break;
            case 5:
                onCompletionWhilePlaying();
                break;
            default:
                Logger.e("DefaultMediaPlayer", "onCompletion unexpected");
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp)
    {
        Logger.fd("DefaultMediaPlayer", "%x: onSeekComplete state=%d position=%d vs %d", identityHash(), this.state, this.seekTarget, this.getCurrentPosition());
        // Callbacks that arrive in a state that can't seek, or before any seek has set seekTarget,
        // are dropped.
        if (!isSeekableState(this.state) || Integer.MIN_VALUE == seekTarget) {
            Logger.w(TAG, "seek complete ignored");
            return;
        }
        // In state 5 only notifySeekComplete is sent, as onProgressTick reports the position while
        // playing.
        switch (this.state) {
            case 3:
            case 4: {
                notifyProgress(seekTarget);
                break;
            }
            // Seeking after completion writes paused (4) into the field directly, so no
            // state-change notification is posted.
            case 7:
                // End of track
                this.state = 4;
                notifyProgress(seekTarget);
                break;
        }
        notifySeekComplete();
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        Logger.fd("DefaultMediaPlayer", "%x: onPrepared state=%d", identityHash(), state);
        switch (state) {
            case 2: {
                // A surface that arrived during preparation is applied before moving to prepared.
                if (surfacePending) {
                    applySurface(surface);
                    surfacePending = false;
                }
                // Running the machine from 3 can go straight on to start if playing is requested.
                doTransition(3);
                break;
            }
            default:
                Logger.w(TAG, "unexpected prepared event");
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        Logger.fe(TAG, "%x: onError: %d %d", identityHash(), what, extra);
        notifyError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer doesn't follow it with
        // onCompletion.
        return true;
    }

    /**
     * Performs state transitions. Do actual player manipulation here.
     */
    public final void doTransition(int FINAL_TARGET_STATE)
    {
        // Steps until transitionStep returns its input, then commits once: from 0 with realized
        // set, step(0) configures the source and gives 1, step(1) prepares and gives 2, step(2)
        // gives 2, so observers see a single change from 0 to 2.
        int TARGET_STATE = FINAL_TARGET_STATE;
        for (; ; ) {
            int next = transitionStep(TARGET_STATE);
            if (next == TARGET_STATE) {
                break;
            }
            Logger.fd(TAG, "doTransition %d -> %d", TARGET_STATE, next);
            TARGET_STATE = next;
        }
        if (state != TARGET_STATE) {
            changeState(TARGET_STATE);
        }
    }

    /**
     * Performs at most one player action for TARGET_STATE and returns the state it leads to, or
     * the same value when nothing further applies.
     */
    public final int transitionStep(int TARGET_STATE)
    {
        if (isClosed()) {
            Logger.e(TAG, "attempting to operate on a dead MediaPlayer", new Exception());
            return TARGET_STATE;
        }
        // A parked seek is flushed first whenever the state being examined is seekable, without
        // clamping.
        if (pendingSeekTo != Integer.MIN_VALUE && isSeekableState(TARGET_STATE)) {
            seekPlayer(pendingSeekTo, pendingSeekMode);
            pendingSeekTo = Integer.MIN_VALUE;
        }
        switch (TARGET_STATE) {
            case 0:
                // State 0: configures the source only when realized is requested; a null source or
                // a failure stays at 0.
                if (hasTarget(1)) {
                    if (!doSetSource()) {
                        break;
                    }
                    TARGET_STATE = 1;
                }
                break;
            case 1:
                // State 1: prepares when allowed; if prepareAsync throws, the player is reset and
                // the source configured again, staying at 1 so a later update retries.
                if (hasTarget(1)) {
                    if (!canPrepare()) {
                        break;
                    }
                    if (doPrepare()) {
                        TARGET_STATE = 2;
                        break;
                    }
                    doReset();
                    doSetSource();
                }
                break;
            case 2:
                // unactionable
                break;
            case 3:
            case 4:
            case 7:
                // Prepared, paused or completed: go to 6 if realized was withdrawn, or start
                // toward 5 if playing is requested; a failed start leads to 9, where no case acts.
                if (!hasTarget(1)) {
                    if (!doStop()) {
                        break;
                    }
                    TARGET_STATE = 6;
                    break;
                }
                if (!hasTarget(2)) {
                    break;
                }
                if (!doStart()) {
                    TARGET_STATE = 9;
                    break;
                }
                TARGET_STATE = 5;
                break;
            case 5:
                // Playing: pause when only realized remains, stop when realized is gone; a failed
                // stop stays at 5.
                if (hasTarget(1)) {
                    if (!hasTarget(2)) {
                        TARGET_STATE = doPause() ? 4 : 9;
                    }
                }
                else {
                    TARGET_STATE = doStop() ? 6 : 5;
                }
                break;
            case 6:
                // Stopped: prepare again if realized; otherwise, or if that fails, reset to 0,
                // from where the loop may configure the source again.
                if (hasTarget(1) && doPrepare()) {
                    TARGET_STATE = 2;
                    break;
                }
                doReset();
                TARGET_STATE = 0;
                break;
        }
        return TARGET_STATE;
    }

    /**
     * The notification reaches listeners later on the handler thread, after the current transition
     * has finished.
     */
    public final void changeState(int TARGET_STATE)
    {
        int previousState = state;
        if (previousState == TARGET_STATE) {
            return;
        }
        state = TARGET_STATE;
        handler.obtainMessage(1, TARGET_STATE, previousState).sendToTarget();
    }

    /**
     * The time editor sees end of stream while the state is still seekable; the posted update runs
     * after this callback, then the machine moves toward 7.
     */
    public final void onCompletionWhilePaused()
    {
        feedTimeEditorEndOfStream();
        postUpdate();
        doTransition(7);
    }

    public final void onCompletionWhilePlaying()
    {
        // Writing paused first keeps getDuration, getCurrentPosition and the time editor in a
        // seekable, prepared state while the final position is reported.
        state = 4;
        notifyProgress(getDuration());
        feedTimeEditorEndOfStream();

        int TARGET_STATE;

        // When looping, the player is restarted directly; otherwise the playing request is cleared
        // so the machine settles in 7 and doesn't start again.
        if (looping) {
            if (doStart()) {
                TARGET_STATE = 5;
            }
            else {
                TARGET_STATE = 9;
            }
        }
        else if (state == 4) {
            // clear target state flag
            targetFlags &= ~2;
            TARGET_STATE = 7;
        }
        else {
            TARGET_STATE = state;
        }
        // The posted update gives the machine another pass once this callback returns.
        postUpdate();
        doTransition(TARGET_STATE);
    }

    public final void onFakeSeekComplete()
    {
        // No player seek was made for a same-position request, so progress is reported here only
        // if the position still matches; notifySeekComplete is not sent on this path.
        if (!isSeekableState(state)) {
            Logger.fw(TAG, "onFakeSeekComplete ignored in non seekable state: %d", state);
            return;
        }
        int targetPosition = getCurrentPosition();
        if (targetPosition == seekTarget) {
            notifyProgress(seekTarget);
        }
    }

    // ON SEEK BEGIN
    public final boolean seekToPosition(int msec, int mode)
    {
        // When not seekable, the request replaces any earlier parked one and false is returned.
        if (!isSeekableState(state)) {
            pendingSeekTo = msec;
            pendingSeekMode = mode;
            return false;
        }
        // Cancels an earlier same-position report so only the latest seek is reported.
        handler.removeMessages(2);
        // E.g. with a duration of 5000, 7000 clamps to 5000 and -30 to 0.
        seekTarget = MathUtils.clamp(msec, 0, getDuration());
        if (seekTarget == getCurrentPosition()) {
            // Already at the target position: report completion through a posted message.
            handler.obtainMessage(2).sendToTarget();
        }
        else {
            seekPlayer(seekTarget, mode);
        }
        return true;
    }

    public final void feedTimeEditor(int position)
    {
        if (null == timeEditor) {
            return;
        }
        if (!isSeekableState(state)) {
            return;
        }
        // A parked seek means the player's position doesn't yet reflect the requested time.
        if (Integer.MIN_VALUE != pendingSeekTo) {
            return;
        }
        long playerTimeUs = TimeUnit.MILLISECONDS.toMicros(position);
        // Result 1 asks for a jump to getSeekTime, given in microseconds and converted to
        // milliseconds (2,500,000 becomes 2500); result 2 is only logged; any other result lets
        // playback continue.
        switch (this.timeEditor.feedSample(playerTimeUs, 0)) {
            case 2:
                Logger.fw(TAG, "time edit: drop action ignored: pts=%d", playerTimeUs);
                break;
            case 1:
                int seekTime = (int)(this.timeEditor.getSeekTime() / 1000L);
                seekForTimeEdit(seekTime);
                break;
        }
    }

    /**
     * Process the last playback progress.
     */
    public final void feedTimeEditorEndOfStream()
    {
        // Same guards as feedTimeEditor, applied to the position at end of stream.
        if (null == timeEditor) {
            return;
        }
        if (!isSeekableState(state)) {
            return;
        }
        if (Integer.MIN_VALUE != pendingSeekTo) {
            return;
        }
        int position = getCurrentPosition();
        long playerTimeUs = TimeUnit.MILLISECONDS.toMicros(position);
        switch (this.timeEditor.feedEndOfStream(playerTimeUs)) {
            case 2:
                // unexpected
                break;
            case 1:
                int seekTime = (int)(this.timeEditor.getSeekTime() / 1000L);
                seekForTimeEdit(seekTime);
                break;
        }
    }

    /**
     * Goes to seekToPosition directly, so the editor's time is not mapped through getSampleTime
     * again.
     */
    public final boolean seekForTimeEdit(int msec)
    {
        return seekToPosition(msec, 0);
    }

    public final void postUpdate()
    {
        handler.sendEmptyMessage(3);
    }

    /**
     * The player is reset on every source change, even to null, then run from state 0 so a
     * realized player configures the new source and prepares.
     */
    public final void applySource(MediaSource source)
    {
        checkThread();
        if (isClosed()) {
            return;
        }
        this.source = source;
        doReset();
        doTransition(0);
    }

    public final void checkThread()
    {
        // After close no thread is enforced, so late calls fall through to their own isClosed
        // checks.
        if (isClosed()) {
            return;
        }
        if (!ThreadUtils.isCurrentThread(handler)) {
            throw new CalledFromWrongThreadException();
        }
    }

    public final boolean isClosed()
    {
        return handler == null;
    }

    /**
     * Re-runs the state transitions towards the current state.
     */
    public final void updateState()
    {
        doTransition(state);
    }

    public final int identityHash()
    {
        return System.identityHashCode(this);
    }

    public final boolean canPrepare()
    {
        // In video mode, preparing without a surface is refused; updateState after setSurface
        // retries.
        if (videoMode && surface == null) {
            Logger.fw(TAG, "%x: doCheckPrepare: no surface", identityHash());
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * A failed pause is reported through notifyError and leads transitionStep to 9.
     */
    public final boolean doPause()
    {
        try {
            Logger.fd(TAG, "%x: pause()", identityHash());
            player.pause();
            return true;
        }
        catch (Exception e) {
            Logger.e(TAG, "", e);
            notifyError(e);
            return false;
        }
    }

    public final boolean doPrepare()
    {
        if (!canPrepare()) {
            return false;
        }
        // Playback params and the surface are pushed before prepareAsync; completion arrives later
        // through onPrepared while the state sits at 2.
        applyPlaybackParams();
        applySurface(surface);
        try {
            Logger.fd(TAG, "%x: prepareAsync()", identityHash());
            player.prepareAsync();
            return true;
        }
        catch (Exception e) {
            Logger.e(TAG, "", e);
            return false;
        }
    }

    public final void onProgressTick()
    {
        // Ticks reschedule themselves every 16 ms only while in state 5, so the loop ends once
        // playback leaves it; doStart starts it again.
        if (5 != this.state) {
            return;
        }
        handler.sendEmptyMessageDelayed(0, 16);

        int position = getCurrentPosition();
        // Unchanged positions are neither reported nor fed to the time editor.
        if (position == lastPosition) {
            return;
        }
        feedTimeEditor(position);
        this.lastPosition = position;
        notifyProgress(position);
    }

    public final void doReset()
    {
        // Reset failures are only logged, so callers carry on as if the player were reset.
        try {
            Logger.fd(TAG, "%x: reset()", identityHash());
            player.reset();
        }
        catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    public final void seekPlayer(int msec, int mode)
    {
        // The two-argument seekTo exists from API 26; on older devices the mode is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Logger.fd(TAG, "%x: seekTo(%d, %d)", identityHash(), msec, mode);
                player.seekTo(msec, mode);
            }
            catch (Exception e) {
                Logger.e(TAG, "", e);
            }
        }
        else {
            try {
                Logger.fd(TAG, "%x: seekTo(%d)", identityHash(), msec);
                player.seekTo(msec);
            }
            catch (Exception e) {
                Logger.e(TAG, "", e);
            }
        }
    }

    @Override
    public boolean seekTo(int msec) {
        // default seek mode
        return seekTo(msec, 0);
    }

    @Override
    public boolean seekTo(int msec, int mode) {
        if (isClosed()) {
            Logger.e(TAG, "seekTo called on a dead player");
            return false;
        }
        if (null != timeEditor) {
            // With a time editor, the requested time is mapped through getSampleTime in
            // microseconds: 1500 ms goes in as 1,500,000 and the result is divided by 1000.
            msec = (int)(timeEditor.getSampleTime(msec * 1000L) / 1000L);
        }
        return seekToPosition(msec, mode);
    }

    /**
     * PAUSED -> STARTED
     */
    public final boolean doStart()
    {
        // Volume is reapplied before each start; a tick is queued only if none is pending, so
        // repeated starts don't stack progress loops.
        applyVolume();
        try {
            Logger.fd(TAG, "%x: start()", identityHash());
            player.start();
        }
        catch (Exception e) {
            Logger.e(TAG, "", e);
            return false;
        }
        if (!handler.hasMessages(0)) {
            handler.sendEmptyMessageDelayed(0, 16);
        }
        return true;
    }

    public final boolean doStop()
    {
        // A failed stop is reported through notifyError; transitionStep then stays where it was.
        try {
            Logger.fd(TAG, "%x: stop()", identityHash());
            player.stop();
            return true;
        }
        catch (Exception e) {
            Logger.e(TAG, "", e);
            notifyError(e);
            return false;
        }
    }

    public final boolean doSetSource()
    {
        // A null source returns false without reporting an error, so the machine stays at 0.
        if (null == source) {
            return false;
        }
        try {
            Logger.fd(TAG, "%x: setSource()", identityHash());
            MediaSourceSetup.configure(player, source);
            return true;
        }
        catch (Exception e) {
            Logger.e(TAG, "", e);
            notifyError(e);
            return false;
        }
    }

    public final void applySurface(@Nullable Surface surface)
    {
        // Throwable is caught so a surface failure never aborts a transition.
        try {
            Logger.fd(TAG, "%x: setSurface(%s)", identityHash(), Objects.toString(surface));
            player.setSurface(surface);
        }
        catch (Throwable e) {
            Logger.e(TAG, "failed to set surface", e);
        }
    }

    public final void applyPlaybackParams()
    {
        // Cached params are reused until setPlaybackRate clears them; failures are only logged.
        if (null == playbackParams) {
            playbackParams = new PlaybackParams();
            playbackParams.setSpeed(playbackRate);
        }
        try {
            Logger.fd(TAG, "%x: setPlaybackParams()", identityHash());
            player.setPlaybackParams(playbackParams);
        }
        catch (Throwable e) {
            Logger.e(TAG, "failed to set playback params", e);
        }
    }

    public final void applyVolume()
    {
        // Both channels always get the same value, 0 while muted.
        final float volume = this.muted ? 0 : this.volume;
        try {
            Logger.fd(TAG, "%x: setVolume(%.2f, %.2f)", identityHash(), volume, volume);
            player.setVolume(volume, volume);
        }
        catch (Throwable e) {
            Logger.e(TAG, "failed to set volume", e);
        }
    }
}
