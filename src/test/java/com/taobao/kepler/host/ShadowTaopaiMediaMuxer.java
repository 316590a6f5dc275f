/*
 * nInitialize opens a platform muxer, stores it in MUXERS under a fresh handle, and returns that
 * handle. Every later native looks its muxer up by handle, so those calls must come between
 * nInitialize and nClose. The platform muxer imposes its own order on top: add tracks, then start,
 * then write samples, then stop, and finally release in nClose. Track natives turn the codec id
 * into a MIME type and the extradata into csd buffers before calling addTrack.
 */
package com.taobao.kepler.host;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.taobao.taopai.media.MediaMuxer;
import com.taobao.taopai.media.ff.IOContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the video export's native muxer library (a device codec library, absent under Robolectric): each
 * native muxer is the platform's android.media.MediaMuxer (MPEG-4) on the file or descriptor of the IO context it is
 * given, its tracks made from the codec id and sizes the natives get, csd buffers from the extradata; the display
 * matrix is not applied.
 */
@Implements(MediaMuxer.class)
public class ShadowTaopaiMediaMuxer {
    /**
     * The map is static, so it is shared by every muxer in the test JVM. A concurrent map keeps
     * put, get and remove consistent when natives are called from different threads.
     */
    private static final Map<Long, android.media.MediaMuxer> MUXERS = new ConcurrentHashMap<>();
    /**
     * Handles start at 1, so 0 stays free as the failure value that nInitialize returns.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static long nInitialize(long contextHandle, String path, String formatMime, String extras) {
        IOContext context = IOContext.fromHandle(contextHandle);
        // An unknown context handle fails the same way an IOException does, by returning handle 0.
        if (context == null) {
            return 0;
        }
        int mp4 = android.media.MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;
        try {
            // A file path takes priority over a descriptor. The path, formatMime and extras
            // arguments are ignored, and the output is always MPEG-4.
            android.media.MediaMuxer muxer = context.path != null
                    ? new android.media.MediaMuxer(context.path, mp4) : new android.media.MediaMuxer(context.fd.getFileDescriptor(), mp4);
            long handle = NEXT.getAndIncrement();
            MUXERS.put(handle, muxer);
            return handle;
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected static void nClose(long handle) {
        android.media.MediaMuxer muxer = MUXERS.remove(handle);
        if (muxer != null) {
            muxer.release();
        }
    }

    @Implementation
    protected static int nAddAudioTrack(long handle, int codecId, int sampleRate, int channelCount, ByteBuffer extradata,
            int extradataSize0, int extradataSize1, int extradataSize2) {
        // Codec id 86018 selects AAC; any other id falls back to MPEG audio. For example, id 86018
        // at 44100 Hz with 2 channels yields an audio/mp4a-latm track.
        MediaFormat format = MediaFormat.createAudioFormat(codecId == 86018 ? MediaFormat.MIMETYPE_AUDIO_AAC
                : MediaFormat.MIMETYPE_AUDIO_MPEG, sampleRate, channelCount);
        // Only the first two extradata sizes are used; extradataSize2 never reaches the format.
        putCsd(format, extradata, extradataSize0, extradataSize1);
        return MUXERS.get(handle).addTrack(format);
    }

    @Implementation
    protected static int nAddUncodedAudioTrack(long handle, int sampleRate, int channelCount, int waveCodec) {
        // waveCodec is ignored; the track is always raw audio at the given rate and channel count.
        return MUXERS.get(handle).addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, sampleRate, channelCount));
    }

    @Implementation
    protected static int nAddVideoTrack(long handle, int codecId, int displayWidth, int displayHeight, ByteBuffer extradata,
            int extradataSize0, int extradataSize1, int codecRotation) {
        // Codec id 174 selects HEVC; any other id gives AVC, sized to the display width and
        // height.
        MediaFormat format = MediaFormat.createVideoFormat(codecId == 174 ? MediaFormat.MIMETYPE_VIDEO_HEVC
                : MediaFormat.MIMETYPE_VIDEO_AVC, displayWidth, displayHeight);
        putCsd(format, extradata, extradataSize0, extradataSize1);
        android.media.MediaMuxer muxer = MUXERS.get(handle);
        // The platform muxer only accepts an orientation hint before start, so this runs while
        // tracks are still being added. The hint applies to the whole muxer, so the last video
        // track added sets the rotation.
        muxer.setOrientationHint(codecRotation);
        return muxer.addTrack(format);
    }

    @Implementation
    protected static int nStart(long handle, String extra) {
        // Both the extra string and the platform's return are not checked; a platform exception
        // propagates, otherwise 0 is returned.
        MUXERS.get(handle).start();
        return 0;
    }

    @Implementation
    protected static int nStop(long handle) {
        MUXERS.get(handle).stop();
        return 0;
    }

    @Implementation
    protected static int nWriteSampleData(long handle, int trackIndex, ByteBuffer byteBuf, int offset, int size, long pts, long dts, int flags) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Only bit 0 of flags is carried over, as the key-frame flag. For example, flags 3 gives
        // BUFFER_FLAG_KEY_FRAME and flags 2 gives 0. dts is dropped; only pts becomes the sample
        // time.
        info.set(offset, size, pts, (flags & 1) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        MUXERS.get(handle).writeSampleData(trackIndex, byteBuf, info);
        return 0;
    }

    @Implementation
    protected static int nSetVideoDisplayMatrix(long handle, int trackIndex, int left, int top, int right, int bottom, int rotation) {
        // Nothing is applied to the muxer; the call just reports 0.
        return 0;
    }

    /** csd-0 and csd-1 as the first two parts of the extradata the natives get (sizes given, the buffer not flipped). */
    private static void putCsd(MediaFormat format, ByteBuffer extradata, int size0, int size1) {
        // Offsets count from the buffer's index 0, not from its current position. For example,
        // sizes 25 and 8 put bytes 0–24 in csd-0 and bytes 25–32 in csd-1. A size of 0 or less
        // skips that buffer, but csd-1 still starts at size0.
        if (size0 > 0) {
            format.setByteBuffer("csd-0", slice(extradata, 0, size0));
        }
        if (size1 > 0) {
            format.setByteBuffer("csd-1", slice(extradata, size0, size1));
        }
    }

    private static ByteBuffer slice(ByteBuffer data, int offset, int size) {
        // duplicate leaves the caller's position and limit untouched while sharing its content.
        // The limit is set before the position, because a position past the old limit would throw.
        // Setting the limit first pulls an over-limit position back, and then position(offset)
        // succeeds.
        ByteBuffer copy = data.duplicate();
        copy.limit(offset + size).position(offset);
        return copy.slice();
    }
}
