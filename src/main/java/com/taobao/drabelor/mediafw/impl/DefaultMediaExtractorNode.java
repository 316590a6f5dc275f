/*
 * Demuxes a media source with Android's MediaExtractor and pushes samples to a downstream consumer
 * for each linked track. configure opens the source and builds a TrackPort per track with its
 * format. onStart selects only linked tracks, seeks to the TimeEditor's start if one is set, and
 * runs a loop that calls advanceSample until a sample is refused or the stream ends. Each sample
 * is offered to its track's consumer, which pulls the bytes back through TrackPort.readSample. The
 * extractor advances only after a non-negative result, so a refused sample is offered again when
 * the consumer later calls requestSample.
 */
package com.taobao.drabelor.mediafw.impl;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.impl.TimeEditor;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.media.MediaInput;
import com.taobao.tixel.media.CodecPolicies;
import app.config3.DrabelorConfig;
import app.media.format.MediaFormatUtils;
import app.media.format.MediaSource;
import app.media.format.MediaSourceSetup;
import app.log.Logger;
import media.pipeline.MediaEndpoint;
import media.pipeline.Sample;
import media.pipeline.SampleConsumer;
import media.pipeline.SampleReader;
import media.pipeline.SampleRequester;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class DefaultMediaExtractorNode extends HandlerMediaNode {
    /**
     * Per-track port holding the flags and time of the sample on offer; it reads bytes straight
     * from the shared extractor, so readSample must be called while the extractor sits on this
     * track's sample.
     */
    public class TrackPort implements SampleRequester, SampleReader<Sample<ByteBuffer>> {
        public final int trackIndex;

        public SampleConsumer<Sample<ByteBuffer>> sinkPort;

        public int sampleFlags;

        public long timeUs;

        public MediaFormat format;

        public TrackPort(int index) {
            trackIndex = index;
        }

        @Override
        public void requestSample() {
            scheduleSampleRequest(trackIndex);
        }

        @Override
        public int readSample(Sample<ByteBuffer> sample) {
            final ByteBuffer buffer = sample.buffer;
            // dts is set equal to pts because the extractor supplies one time; that time is the
            // composition time chosen by readTrackSample.
            sample.dts = sample.pts = timeUs;
            sample.flags = sampleFlags;

            final int position = buffer.position();
            final int result = getExtractor(DefaultMediaExtractorNode.this).readSampleData(buffer, position);
            // Bytes are written from the buffer's current position and the limit is set only on a
            // positive count; position 0 with 4096 bytes read gives limit 4096, while a negative
            // result leaves the limit untouched.
            if (result > 0) {
                ((Buffer) buffer).limit(position + result);
            }
            Logger.fv("DefaultMediaExtractor",
                "Node(%d, %s): readSample track=%d %d +%d pts=%d",
                host.getID(), host.getName(),
                trackIndex, position, result, sample.pts);
            return result;
        }
    }

    public MediaExtractor extractor;

    /**
     * Policy flags checked to decide whether video color descriptions are fixed.
     */
    public final int flags;

    /**
     * Receives errors from color-description fixing, which are reported instead of thrown.
     */
    public final AbstractTracker tracker;

    public TrackPort[] tracks;

    public TimeEditor timeEditor;

    public DefaultMediaExtractorNode(
        MediaContext mediaContext,
        Looper looper
    ) {
        this(mediaContext, looper, 0, TrackerRegistry.TRACKER);
    }

    public DefaultMediaExtractorNode(
            MediaContext mediaContext,
            Looper looper,
            int flags,
            AbstractTracker tracker
    ) {
        super(mediaContext, looper);
        this.flags = flags;
        this.tracker = tracker;
    }
    /**
     * Configure this node for given data source.
     */
    public void configure(@NonNull String dataSource) throws IOException {
        configure(new MediaSource(dataSource));
    }

    /**
     * Configure this node for given data source.
     */
    public void configure(@NonNull MediaInput dataSource) throws IOException {
        // Any existing extractor is released first; if opening the new source fails, the new
        // extractor is released too and the field stays null, so onPrepare then returns -1.
        MediaSource source = (MediaSource)dataSource;
        MediaExtractor extractor = this.extractor;
        if (null != extractor) {
            extractor.release();
            this.extractor = null;
        }

        extractor = new MediaExtractor();
        try {
            MediaSourceSetup.configure(extractor, source);
        } catch (IOException e) {
            extractor.release();
            throw e;
        }
        this.extractor = extractor;

        final int trackCount = extractor.getTrackCount();
        tracks = new TrackPort[trackCount];
        for (int i = 0; i < trackCount; ++i) {
            tracks[i] = new TrackPort(i);
            tracks[i].format = extractor.getTrackFormat(i);

            // Rotation from the source is written into the track format before downstream reads
            // it.
            MediaSourceSetup.fixRotation(source, tracks[i].format);

            if (CodecPolicies.shouldFixDecoderColorDescription(flags)) {
                MediaFormat format = tracks[i].format;
                // Only video tracks get their color description fixed; a failure goes to the
                // tracker and the track is kept.
                if (MediaFormatUtils.isVideo(MediaFormatUtils.getMediaType(format, ""))) {
                    try {
                        MediaFormatUtils.fixColorDescription(format);
                    } catch (Exception e) {
                        tracker.sendError(e);
                    }
                }
            }
        }
    }

    /**
     * Returns whether the processing loop should continue.
     */
    public final boolean advanceSample() {
        final MediaExtractor extractor = this.extractor;
        final long presentetionTimeUs = extractor.getSampleTime();
        Logger.fv("DefaultMediaExtractor", "Node(%d, %s): sample timestamp=%d", host.getID(), host.getName(), presentetionTimeUs);
        Logger.fv("DefaultMediaExtractor", "Node(%d, %s): sample timestamp=%d", host.getID(), host.getName(), presentetionTimeUs);
        // A negative sample time means the extractor has no current sample. With the config switch
        // on and API level R or later, this counts as end of stream only when the track index is
        // also negative; otherwise it falls through to the normal sample path.
        if (presentetionTimeUs < 0) {
            if (DrabelorConfig.isOpenVideoExtractBugfix()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final int sampleTrackIndex = extractor.getSampleTrackIndex();
                    Logger.fv("DefaultMediaExtractor", "Node(%d, %s): sample timestamp=%d, trackIndex=%d", host.getID(), host.getName(), presentetionTimeUs, sampleTrackIndex);
                    if (sampleTrackIndex < 0) {
                        return !handleEndOfStream();
                    }
                } else {
                    return !handleEndOfStream();
                }
            }else {
                return !handleEndOfStream();
            }
        }

        final int flags = extractor.getSampleFlags();
        int result;
        boolean canReadSample;
        TimeEditor editor = this.timeEditor;
        if (null != editor) {
            // Editor results: 1 seeks to the editor's seek time, 2 skips this sample, 3 ends the
            // stream, and any other value reads the sample at its composition time; 1 and 2 yield
            // 0 so the loop goes on, 3 yields -1 to stop it.
            switch (editor.feedSample(presentetionTimeUs, flags)) {
                case 1: {
                    final long seekValue = timeEditor.getSeekTime();
                    extractor.seekTo(seekValue, 0);
                    result = 0;
                }
                    break;

                case 2: {
                    extractor.advance();
                    result = 0;
                }
                    break;

                case 3:
                    handleEndOfStream();
                    result = -1;
                    break;

                default: {
                    final long compositionTime = editor.getCompositionTime(presentetionTimeUs);
                    result = readTrackSample(compositionTime, flags);
                }
            }
        } else {
            result = readTrackSample(presentetionTimeUs, flags);
        }
        // A negative consumer result stops the loop without advancing, so the same sample waits
        // for the next request.
        canReadSample = result >= 0;
        return canReadSample;
    }

    public final int readTrackSample(long compositionTime, int flags) {
        final MediaExtractor extractor = this.extractor;

        final int index = extractor.getSampleTrackIndex();
        final TrackPort port = this.tracks[index];

        port.sampleFlags = flags;
        port.timeUs = compositionTime;

        final int result;
        final SampleConsumer<Sample<ByteBuffer>> consumer = port.sinkPort;
        if (consumer != null) {
            // The consumer calls back into port.readSample to fill its own buffer.
            result = consumer.consumeSample(port);
        } else {
            // Without a consumer the result is -1, which halts the processing loop.
            result = -1;
            Logger.fw("DefaultMediaExtractor", "sample track=%d ignored", index);
        }

        if (result >= 0) {
            extractor.advance();
        }

        return result;
    }

    /**
     * Only tracks with a linked consumer are notified.
     */
    public final void notifyEndOfStream() {
        for (TrackPort port : tracks) {
            if (port.sinkPort != null) {
                host.notifySourcePortEndOfStream(port.trackIndex);
            }
        }
    }

    /**
     * Send an EOS buffer.
     * @return Whether to stop stream processing.
     */
    public final boolean handleEndOfStream() {
        boolean endOfStream = true;

        final TimeEditor editor = this.timeEditor;
        if (null != editor) {
            // The duration of the last linked track in array order is passed on, or Long.MIN_VALUE
            // when no track is linked or getDuration falls back to its default.
            long value = Long.MIN_VALUE;
            for (TrackPort track : tracks) {
                if (track.sinkPort != null) {
                    value = MediaFormatUtils.getDuration(track.format, Long.MIN_VALUE);
                }
            }
            // A result of 1 asks for another pass: the extractor seeks back, no end of stream is
            // sent, and advanceSample keeps the loop running.
            if (1 == timeEditor.feedEndOfStream(value)) {

                final long seekValue = timeEditor.getSeekTime();
                extractor.seekTo(seekValue, 0);

                endOfStream = false;
            }
        }
        if (endOfStream) {
            notifyEndOfStream();
        }
        return endOfStream;
    }

    @Override
    public void onEndOfStream(int port) throws Throwable {
        notifyEndOfStream();
    }

    @Override
    public void onProcessSamples(int seq) throws Throwable {
        // Runs until advanceSample returns false, meaning a consumer refused a sample or the
        // stream ended.
        SampleProcessingMain:
        for (;;) {
            final boolean success = advanceSample();
            if (!success) {
                break;
            }
        }
    }

    @Override
    public void onStart() throws Throwable {
        // Unlinked tracks are unselected so the extractor does not return their samples.
        for (TrackPort track : tracks) {
            if (track.sinkPort == null) {
                extractor.unselectTrack(track.trackIndex);
            } else {
                extractor.selectTrack(track.trackIndex);
                Logger.fi("DefaultMediaExtractor", "Node(%d, %s): selectTrack %d", host.getID(), host.getName(), track.trackIndex);
            }
        }

        final TimeEditor editor = this.timeEditor;
        if (null != editor) {
            final long seekValue = editor.getSeekTime();
            extractor.seekTo(seekValue, 0);
        }

        // Samples start flowing directly from onStart.
        onProcessSamples(0);
    }

    @Override
    public void onStop() throws Throwable {
    }

    @Override
    public int onPrepare() throws Throwable {
        if (null == extractor) {
            return -1;
        }
        return 0;
    }

    @Override
    public SampleRequester getSourcePort(int port) {
        final TrackPort[] ports = this.tracks;
        // A port past the last track, or no tracks before configure, yields null.
        if (ports != null && ports.length > port ) {
            return tracks[port];
        }
        return null;
    }

    @Override
    public void close() {
        final MediaExtractor extractor = this.extractor;
        if (null != extractor) {
            extractor.release();
            this.extractor = null;
        }
    }

    @Override
    public int onSeek(int positionMs, int mode) {
        // 1500 ms becomes 1500000 us; mode is passed to seekTo unchanged.
        long timestamp = TimeUnit.MILLISECONDS.toMicros(positionMs);
        extractor.seekTo(timestamp, mode);
        return 0;
    }

    /**
     * Lets the inner TrackPort reach the extractor of its owning node.
     */
    public static MediaExtractor getExtractor(DefaultMediaExtractorNode node) {
        return node.extractor;
    }

    public MediaFormat getOutputFormat(int port) {
        return this.tracks[port].format;
    }

    @Override
    public void setSourcePortLink(int port, MediaEndpoint source) {
        // Links are indexed by track, and the cast requires a SampleConsumer of byte-buffer
        // samples.
        tracks[port].sinkPort = (SampleConsumer<Sample<ByteBuffer>>) source;
    }

    public void setTimeEditor(TimeEditor timeEditor) {
        this.timeEditor = timeEditor;
    }
}
