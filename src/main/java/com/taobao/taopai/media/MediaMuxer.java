/*
 * Wraps a native container muxer behind a long handle that is zero whenever no native object
 * exists. The constructor binds the muxer to an IOContext and throws IOException if the native
 * side returns no handle. Callers then add tracks, call start, write encoded samples, call stop
 * and finally close. addTrack reads the MIME type and codec-specific data of an Android
 * MediaFormat, picks a codec number and track kind, joins the csd buffers into one direct buffer
 * and hands it to the audio or video path. Native calls report failure as a negative status, which
 * start, stop and writeSampleData turn into PlatformIOException.
 */
package com.taobao.taopai.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.media.ff.IOContext;
import com.taobao.taopai.media.ff.FfAudioUtils;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.tixel.api.exception.PlatformIOException;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.media.format.MediaFormatUtils;

public class MediaMuxer implements Closeable {
    /**
     * Native muxer pointer. start, stop, writeSampleData and ensureOpen throw
     * IllegalStateException when it is zero, and close uses zero to return early.
     */
    public long handle;

    public final IOContext ioContext;

    /**
     * Caller-supplied bits; the top bit (0x80000000) switches finalize from closing the muxer to
     * reporting a leak.
     */
    public final int flags;

    public final AbstractTracker errorTracker;

    public MediaMuxer(String path, AbstractTracker errorTracker, int flags) throws IOException {
        this(new IOContext(path, true, errorTracker, flags), null, path, null, errorTracker, flags);
    }

    public MediaMuxer(@NonNull IOContext context, @Nullable String path, @Nullable String formatMime, @Nullable String extras, @NonNull AbstractTracker errorTracker, int flags) throws IOException {
        this.ioContext = context;
        this.flags = flags;
        // The value from context.acquire(this) is passed as nInitialize's context handle, and a
        // zero return from nInitialize means creation failed.
        this.handle = nInitialize(context.acquire(this), path, formatMime, extras);
        if (0L == this.handle) {
            // detach from the IO context before failing
            context.close();
            throw new IOException("unable to create native muxer with AVIOContext: " + path + " " + formatMime + " " + extras);
        }
        this.errorTracker = errorTracker;
    }

    public void start() throws IOException {
        if (0L == this.handle) {
            throw new IllegalStateException();
        }

        // The string from buildExtraInfo is passed to the native start along with the handle; a
        // negative status is kept as the exception's code.
        String extra = buildExtraInfo();
        int status = nStart(this.handle, extra);
        if (status < 0) {
            throw new PlatformIOException("failed to start: " + status, status);
        }
    }

    public void stop() throws IOException {
        if (0L == this.handle) {
            throw new IllegalStateException();
        }

        int status = nStop(this.handle);
        if (status < 0) {
            throw new PlatformIOException("failed to stop: " + status, status);
        }
    }

    public final int addAudioTrack(int codecId, MediaFormat format, ByteBuffer extradata, int extradataSize0, int extradataSize1, int extradataSize2) {
        // Both keys are read with getInteger, so the format must carry a sample rate and a channel
        // count.
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        return nAddAudioTrack(this.handle, codecId,
            sampleRate,
            channelCount,
            extradata, extradataSize0, extradataSize1, extradataSize2);
    }

    public final int addRawAudioTrack(MediaFormat format) {
        int sampleRate = MediaFormatUtils.getAudioSampleRate(format);
        int channelCount = MediaFormatUtils.getAudioChannelCount(format);
        // FfAudioUtils maps the Android PCM encoding to the code passed to the native side as
        // waveCodec.
        int waveCodec = FfAudioUtils.fromAndroidSampleFormat(MediaFormatUtils.getAudioSampleEncoding(format));
        return nAddUncodedAudioTrack(this.handle, sampleRate, channelCount, waveCodec);
    }

    public final int addVideoTrack(int codecId, MediaFormat format, ByteBuffer extradata, int extradataSize0, int extradataSize1, int extradataSize2) {
        int displayWidth = MediaFormatUtils.getDisplayWidth(format);
        int displayHeight = MediaFormatUtils.getDisplayHeight(format);
        // Rotation for the native track comes from the custom key ff-video-rotation and defaults
        // to 0. It is separate from the display rotation applied below.
        int codecRotation = format.containsKey("ff-video-rotation")
            ? format.getInteger("ff-video-rotation")
            : 0;

        int streamIndex = nAddVideoTrack(this.handle, codecId,
            displayWidth,
            displayHeight,
            extradata, extradataSize0, extradataSize1,
            codecRotation);
        // A negative stream index means failure; it is returned unchanged and the display matrix
        // is skipped.
        if (0 <= streamIndex) {
            // apply container-level display matrix from crop and rotation
            int displayRotation = MediaFormatUtils.getRotation(format, 0);
            int cropLeft = MediaFormatUtils.getCropLeft(format, 0);
            int cropTop = MediaFormatUtils.getCropTop(format, 0);
            int cropWidth = MediaFormatUtils.getCropRight(format, 0);
            int cropHeight = MediaFormatUtils.getCropBottom(format, 0);

            // The matrix is set only when the format's right and bottom crop values are both
            // positive. With no crop keys both default to 0, so nothing is set.
            if (cropWidth > 0 && cropHeight > 0) {
                nSetVideoDisplayMatrix(this.handle, streamIndex,
                    cropLeft, cropTop, cropWidth, cropHeight,
                    displayRotation);
            }
        }
        return streamIndex;
    }

    public int addTrack(MediaFormat format) {
        // Unlike the add*Track methods, this path checks the handle before doing any work.
        ensureOpen();

        String formatMime = format.getString(MediaFormat.KEY_MIME);

        // Raw PCM has no codec-specific data, so it returns before the csd buffers are read.
        switch (formatMime) {
            case "audio/raw":
                return addRawAudioTrack(format);
        }

        ByteBuffer extradata0 = format.getByteBuffer("csd-0");
        // Each size counts the bytes between the buffer's position and its limit; an absent csd
        // buffer counts as 0.
        int extradataSize0 = (null != extradata0 ? extradata0.remaining() : 0);
        ByteBuffer extradata1 = format.getByteBuffer("csd-1");
        int extradataSize1 = (null != extradata1 ? extradata1.remaining() : 0);
        ByteBuffer extradata2 = format.getByteBuffer("csd-2");
        int extradataSize2 = (null != extradata2 ? extradata2.remaining() : 0);
        int codecID;
        int codecCategory;

        // Category 0 sends the track to addVideoTrack and 1 to addAudioTrack. HEVC and AAC need
        // csd-0, AVC needs csd-0 and csd-1, and MPEG audio needs none.
        switch (formatMime) {
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                codecCategory = 0;
                if (!(null != extradata0)) {
                    throw new IllegalArgumentException("hevc: missing csd-0");
                }
                codecID = 174;
                break;
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                codecCategory = 0;
                if (!(null != extradata0 && null != extradata1)) {
                    throw new IllegalArgumentException("avc: missing csd-0 or csd-1");
                }
                codecID = 28;
                break;
            case MediaFormat.MIMETYPE_AUDIO_MPEG:
                codecID = 86017;
                codecCategory = 1;
                break;
            case MediaFormat.MIMETYPE_AUDIO_AAC:
                if (!(null != extradata0)) {
                    throw new IllegalArgumentException("aac: missing csd-0");
                }
                codecID = 86018;
                codecCategory = 1;
                break;
            default:
                throw new IllegalArgumentException("unsupported mime: " + formatMime);
        }

        // The parts are joined in the order csd-0, csd-1, csd-2. For example, a 20-byte csd-0 and
        // an 8-byte csd-1 give a 28-byte buffer in which csd-1 starts at byte 20; the sizes passed
        // along mark those boundaries.
        ByteBuffer extradata = ByteBuffer.allocateDirect(extradataSize0 + extradataSize1 + extradataSize2);

        if (null != extradata0) {
            // put copies the source's remaining bytes and moves the positions of both buffers
            // forward.
            extradata.put(extradata0);
        }

        if (null != extradata1) {
            extradata.put(extradata1);
        }

        if (null != extradata2) {
            extradata.put(extradata2);
        }

        switch (codecCategory) {
            case 0:
                return addVideoTrack(codecID, format, extradata,
                    extradataSize0, extradataSize1, extradataSize2);
            case 1:
                return addAudioTrack(codecID, format, extradata,
                    extradataSize0, extradataSize1, extradataSize2);
        }
        // Unreachable, because every case above that does not throw sets the category to 0 or 1.
        throw new AssertionError("BUG");
    }

    public void writeSampleData(int trackIndex, @NonNull ByteBuffer byteBuf, @NonNull MediaCodec.BufferInfo info) throws IOException {
        // Only the key-frame bit is carried over, as native flag 1. Other MediaCodec flags are
        // dropped, and dts is set equal to pts.
        int flags = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) > 0 ? 1 : 0;
        long pts = info.presentationTimeUs;
        writeSampleData(trackIndex, byteBuf, info.offset, info.size, pts, pts, flags);
    }

    public void writeSampleData(int trackIndex, @NonNull ByteBuffer byteBuf, int offset, int size, long pts, long dts, int flags)
        throws IOException, IllegalStateException
    {
        if (0L == this.handle) {
            throw new IllegalStateException();
        }

        int status = nWriteSampleData(this.handle, trackIndex, byteBuf, offset, size, pts, dts, flags);
        if (status < 0) {
            throw new PlatformIOException("failed to write: " + status, status);
        }
    }

    @Override
    public void close() {
        if (0L == this.handle) {
            return;
        }

        // close the IO context before the native muxer
        this.ioContext.close();
        nClose(this.handle);
        // Zeroing the handle makes a second close a no-op and makes later start, stop and write
        // calls throw IllegalStateException.
        this.handle = 0L;
    }

    @Override
    public void finalize() {
        // with the high flag bit set, a leak is reported instead of being cleaned up
        if (0 != (this.flags & 0x80000000)) {
            if (0L != this.handle) {
                this.errorTracker.sendError(new RuntimeException("LEAK " + this));
            }
        } else {
            // Closing here is harmless after an explicit close, since close returns early on a
            // zero handle.
            close();
        }
    }

    public final String buildExtraInfo() {
        StringBuilder sb = new StringBuilder();
        // Produces e.g.
        // "Core(OS=A,KS=Drabelor,SV=6fe954d,HS=1)Extra(PD=tb,Model=<model>,OsVersion=30)".
        sb.append("Core(OS=A,KS=Taopai,SV=").append("6fe954d").append(",HS=").append(1).append(")");
        sb.append("Extra");
        sb.append("(");
        sb.append("PD=").append("tb");

        // Device model and SDK level are appended as they are, inside the Extra group of the
        // string passed to nStart.
        sb.append(",Model=").append(android.os.Build.MODEL);
        sb.append(",OsVersion=").append(Build.VERSION.SDK_INT);

        sb.append(")");
        return sb.toString();
    }

    public final void ensureOpen() {
        if (0L == this.handle) {
            throw new IllegalStateException();
        }
    }

    /**
     * Callers above treat a zero handle from nInitialize as failed creation and a negative int
     * from the status-returning natives as failure.
     */
    private static native long nInitialize(long contextHandle, String path, String formatMime, String extras);
    private static native void nClose(long handle);

    private static native int nAddAudioTrack(long handle, int codecId, int sampleRate, int channelCount, ByteBuffer extradata, int extradataSize0, int extradataSize1, int extradataSize2);
    private static native int nAddUncodedAudioTrack(long handle, int sampleRate, int channelCount, int waveCodec);
    private static native int nAddVideoTrack(long handle, int codecId, int displayWidth, int displayHeight, ByteBuffer extradata, int extradataSize0, int extradataSize1, int codecRotation);

    private static native int nStart(long handle, String extra);
    private static native int nStop(long handle);
    private static native int nWriteSampleData(long handle, int trackIndex, ByteBuffer byteBuf, int offset, int size, long pts, long dts, int flags);
    private static native int nSetVideoDisplayMatrix(long handle, int trackIndex, int left, int top, int right, int bottom, int rotation);

}
