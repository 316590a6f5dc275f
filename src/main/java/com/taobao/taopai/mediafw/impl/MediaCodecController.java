/*
 * Decides once, from the owner's input format, whether the codec takes a surface or buffers. It
 * then polls the codec on the looper every few milliseconds without blocking, and stays on that
 * looper until stop or the first exception. An exception ends polling and is posted to the node
 * instead of being thrown.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;

import com.taobao.drabelor.mediafw.impl.CodecCallbackDispatcher;

import java.nio.ByteBuffer;

/**
 * Runs a configured MediaCodec for its node: start makes the input surface (for surface input)
 * and starts the codec, then the codec is polled on the looper thread, and free input buffers,
 * output buffers and output format changes are handed to the node until stop.
 */
public class MediaCodecController extends CodecCallbackDispatcher {
    /**
     * The delay between two polls while the controller is running.
     */
    private static final long POLL_INTERVAL_MS = 5;

    public final boolean surfaceInput;
    public boolean running;
    private final Runnable poll = this::poll;

    public MediaCodecController(MediaCodec codec, MediaCodecNode owner, Looper looper) {
        super(codec, owner, looper);
        final MediaFormat format = owner.inputFormat;
        // Surface input is used only when the format has a colour format equal to
        // COLOR_FormatSurface; a null format means buffer input.
        this.surfaceInput = null != format && format.containsKey(MediaFormat.KEY_COLOR_FORMAT)
                && MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface == format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
    }

    @Override
    public Surface start() {
        // MediaCodec requires the input surface to be created after configure and before start.
        final Surface surface = surfaceInput ? codec.createInputSurface() : null;
        codec.start();
        // The flag is set before the first post, so the first poll does not return at once.
        running = true;
        handler.post(poll);
        return surface;
    }

    @Override
    public void stop() {
        // A poll already running re-posts itself, and the cleared flag turns that queued poll into
        // a no-op.
        running = false;
        handler.removeCallbacks(poll);
    }

    private void poll() {
        if (!running) {
            return;
        }
        try {
            if (!surfaceInput) {
                // A zero timeout never blocks. Each free input buffer is handed on until none is
                // left, and surface-input codecs skip this step.
                for (int index; (index = codec.dequeueInputBuffer(0)) >= 0; ) {
                    postInputBufferAvailable(index);
                }
            }
            // The loop drains output until INFO_TRY_AGAIN_LATER. Any other negative code just
            // loops again, and each index gets a new BufferInfo because the info is posted with
            // it.
            for (;;) {
                final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                final int index = codec.dequeueOutputBuffer(info, 0);
                if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == index) {
                    postOutputFormatChanged(codec.getOutputFormat());
                } else if (index >= 0) {
                    postOutputBufferAvailable(index, info);
                } else if (MediaCodec.INFO_TRY_AGAIN_LATER == index) {
                    break;
                }
            }
        } catch (Exception error) {
            // No re-post after a failure, so the codec is not polled again.
            running = false;
            postError(error);
            return;
        }
        handler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    @Override
    public ByteBuffer getInputBuffer(int id) {
        return codec.getInputBuffer(id);
    }

    @Override
    public ByteBuffer getOutputBuffer(int id) {
        return codec.getOutputBuffer(id);
    }

    @Override
    public void releaseOutputBuffer(int id, long when) {
        // A positive time releases the buffer to render at that timestamp; zero or less drops it
        // without rendering.
        if (when > 0) {
            codec.releaseOutputBuffer(id, when);
        } else {
            codec.releaseOutputBuffer(id, false);
        }
    }
}
