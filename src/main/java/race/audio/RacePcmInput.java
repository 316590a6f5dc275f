/*
 * Feeds PCM frames from the RACE voice callback to a SampleConsumer through a private
 * HandlerThread. onVoice posts a task that copies each frame into a pooled array on pendingChunks.
 * A MSG_TRY_READ loop calls consumeSamples, whose fillBuffer moves one chunk into the consumer's
 * buffer and returns the array to freeChunks. scheduleDrain polls again at once after a read, or
 * after 100 ms when nothing was read, and the loop ends once sink is null. Frames arrive only
 * after startReceiving has set a sink, because onVoice drops them while sink is null.
 */
package race.audio;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.race.audio.RacePlayer;

import app.util.android.ThreadUtils;

import com.taobao.android.librace.platform.IVoiceListener;

import media.pipeline.SampleConsumer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.callback.ConfigureFailedCallback;
import app.callback.ConfiguredCallback;

import app.audio.AudioSource;

/**
 * Adapts the RACE voice listener into an {@link AudioInput}. Voice frames are queued in {@link #onVoice}
 * and handed to the active consumer one chunk at a time via {@link #fillBuffer(ByteBuffer)}.
*/
public class RacePcmInput implements AudioInput, Handler.Callback, IVoiceListener {

    /**
     * This single message type drives the drain loop, and removeMessages in stopReceiving cancels
     * it.
     */
    private static final int MSG_TRY_READ = 1;

    public Handler handler;
    public HandlerThread thread;
    @Nullable
    public MediaFormat format;
    @Nullable
    public SampleConsumer<ByteBuffer> sink;

    public Queue<byte[]> pendingChunks;
    public Queue<byte[]> freeChunks;

    public RacePcmInput() {
        thread = new HandlerThread("RacePCMInputDevice");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        pendingChunks = new LinkedList<>();
        freeChunks = new LinkedList<>();
    }

    /**
     * Copies the oldest pending chunk into dst from index 0 and leaves position at 0 with limit at
     * capacity, so the returned length tells how many bytes are valid. For example, a 1920-byte
     * frame in a 4096-byte buffer returns 1920. dst needs at least chunk.length of capacity, or
     * put throws BufferOverflowException. Returns 0 when nothing is pending.
     */
    private int fillBuffer(ByteBuffer dst) {
        byte[] chunk = pendingChunks.poll();
        if (chunk != null) {
            freeChunks.offer(chunk);
            ((Buffer) dst).clear();
            dst.put(chunk);
            ((Buffer) dst).position(0);
            return chunk.length;
        }
        return 0;
    }

    private void enqueueVoice(byte[] token) {
        // A pooled array of the wrong length is dropped rather than put back in the pool.
        byte[] chunk = freeChunks.poll();
        if (chunk == null || chunk.length != token.length) {
            // Allocate only when the pool is empty or the pooled array has a different length.
            chunk = new byte[token.length];
        }
        System.arraycopy(token, 0, chunk, 0, token.length);
        pendingChunks.add(chunk);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TRY_READ) {
            int read = consumeSamples();
            scheduleDrain(read);
        }
        return true;
    }

    public final int consumeSamples() {
        if (sink == null) {
            return 0;
        }
        // The count from consumeSample is what scheduleDrain uses to choose the next delay.
        return sink.consumeSample(this::fillBuffer);
    }

    @Override
    public void onVoice(byte[] token, long time, boolean flag) {
        if (sink == null) {
            return;
        }
        // The copy of token happens when the task runs, so the caller's array is read later on the
        // handler thread. Posting at the front puts the copy ahead of queued drain messages.
        handler.postAtFrontOfQueue(() -> enqueueVoice(token));
    }

    public final void scheduleDrain(int readOnce) {
        if (sink == null) {
            return;
        }
        if (readOnce <= 0) {
            // Nothing was read, so the next poll waits 100 ms instead of spinning.
            handler.sendEmptyMessageDelayed(MSG_TRY_READ, 100);
        } else {
            handler.sendEmptyMessage(MSG_TRY_READ);
        }
    }

    public final Future<Void> postReceiver(SampleConsumer<ByteBuffer> receiver) {
        // On the handler thread the sink is set directly and null is returned instead of a Future.
        if (ThreadUtils.isCurrentThread(handler)) {
            setSink(receiver);
            return null;
        }
        FutureTask<Void> futureTask = new FutureTask<>(() -> {
            setSink(receiver);
            return null;
        });
        // post returns false, so the result is null, once the looper has quit, for example after
        // close.
        return handler.post(futureTask) ? futureTask : null;
    }

    @Override
    public void startReceiving(@NonNull SampleConsumer<ByteBuffer> receiver) {
        postReceiver(receiver);
        // The sink task was posted first, so this non-delayed message runs after the sink is in
        // place.
        handler.sendEmptyMessage(MSG_TRY_READ);
    }

    @Override
    public Future<Void> stopReceiving(@NonNull SampleConsumer<ByteBuffer> receiver) {
        // Cancel pending drains and drop queued frames on the handler thread.
        handler.removeMessages(MSG_TRY_READ);
        handler.post(() -> {
            pendingChunks.clear();
            freeChunks.clear();
        });
        // A null sink also stops scheduleDrain from rescheduling and makes onVoice drop frames.
        return postReceiver(null);
    }

    @Override
    public void close() {
        // quitSafely lets messages that are already due run, and later posts fail.
        thread.quitSafely();
    }

    @Override
    public void configure(int encoding, @NonNull MediaFormat sampleRate) {
        // Only the format is kept and encoding is ignored; isConfigured becomes true once this has
        // run.
        format = sampleRate;
    }

    @Override
    @Nullable
    public MediaFormat getActiveFormat() {
        return format;
    }

    @Override
    public AudioSource getAudioSource() {
        return this;
    }

    @Override
    public boolean isConfigured() {
        return format != null;
    }

    @Override
    public boolean isEnableInput() {
        return true;
    }

    public final void setSink(SampleConsumer<ByteBuffer> sink) {
        this.sink = sink;
    }

    @Override
    public void realize() {
    }

    /**
     * Callbacks are not stored, so configure never reports through them.
     */
    @Override
    public void setOnConfigureFailed(@Nullable ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> player) {
    }

    @Override
    public void setOnConfigured(@Nullable ConfiguredCallback<RacePlayer, MediaFormat> muxer) {
    }

    @Override
    public void setPermissionGranted(boolean enabled) {
    }

    @Override
    public void unrealize() {
    }

}
