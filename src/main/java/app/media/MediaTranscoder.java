/*
 * Builds and runs a transcoding graph that reads an input source and decodes its first video track
 * to a surface texture. The frames are scaled and cropped into an encoder, and the encoded video
 * is written, with the first supported audio track, into an output muxer. Callers set input,
 * output, range, rect, size and callbacks, then call start(). All pipeline work runs on the
 * transcode thread through handler messages, while completion, error and progress reach the caller
 * on callbackHandler. The pipeline asks buildGraph for its nodes, and close() tears everything
 * down either synchronously or after the pipeline reports it has closed, depending on a policy
 * bit.
 */
package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.taopai.mediafw.impl.CropFilterNode;
import com.taobao.drabelor.mediafw.impl.DecoderTextureQueueNode;
import com.taobao.drabelor.mediafw.impl.DefaultMediaExtractorNode;
import com.taobao.drabelor.mediafw.impl.DefaultMediaPipeline;
import com.taobao.drabelor.mediafw.impl.ExtractorTimeEditor;
import com.taobao.taopai.mediafw.impl.FFVideoEncoder;
import com.taobao.drabelor.mediafw.impl.MediaCodecDecoder;
import com.taobao.drabelor.mediafw.impl.MediaCodecEncoder;
import com.taobao.taopai.mediafw.impl.MediaCodecNode;
import com.taobao.taopai.mediafw.impl.MediaMuxerNode;
import com.taobao.taopai.mediafw.impl.SampleQueueNode;
import com.taobao.drabelor.mediafw.impl.SampleSinkNode;
import com.taobao.taopai.mediafw.impl.SurfaceToImage;
import com.taobao.drabelor.mediafw.impl.TextureTimeEditor;
import com.taobao.drabelor.mediafw.impl.VideoScalerNode;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.taopai.tracking.MuxerTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.media.CodecPolicies;

import app.media.format.MediaFormatUtils;
import app.media.format.MediaSource;
import app.media3.ProgressCallback;
import app.render2.ImageRenderer;
import graph.NodeHolder;
import image.ImageScaleMode;
import app.log.Logger;
import media.pipeline.MediaPipeline;
import media.pipeline.PipelineGraph;
import media.pipeline.PipelineListener;
import render.gl.RenderDevice;
import render.gl.RenderQueue;
import app.util.android.ThreadUtils;

import java.io.Closeable;
import java.io.File;

/**
 * This class will configure and run transcoding inside a MediaPipeline.
 */
public final class MediaTranscoder implements Closeable, PipelineListener, Handler.Callback {
    /**
     * Notifies media transcoding status.
     */
    public interface Callback {
        /**
         * Notifies transcoding completion. Action taken as response to this callback, usually closing
         * transcoder, are specific to implementation.
         *
         * @param transcoder the transcoder that completed.
         */
        void onComplete(MediaTranscoder transcoder);

        /**
         * Notifies transcoding has encountered an error. Action taken as response to this callback,
         * usually closing transcoder, are specific to implementation.
         *
         * @param transcoder the transcoder that encountered this error.
         * @param exception the cause of this error.
         */
        void onError(MediaTranscoder transcoder, MediaPipelineException exception);
    }

    private static final String TAG = "MediaTranscoder";
    /**
     * Shared tracker, passed to the main demuxer and the muxer, and used for unsupported-format
     * messages and interrupted joins.
     */
    public final AbstractTracker tracker = TrackerRegistry.TRACKER;
    /**
     * Runs the looper that owns transcodeHandler and the pipeline; its liveness is what close()
     * and joinThreadAndRelease() test.
     */
    public final HandlerThread transcodeThread;
    /**
     * Started in every case, but used as the encoder looper only when bit 1 of policies is set;
     * otherwise encoders share the transcode looper.
     */
    public final HandlerThread encoderThread;
    /**
     * Receives the MSG_ codes, so start, cancel and release run one after another on the transcode
     * thread in the order they were sent.
     */
    public final Handler transcodeHandler;
    /**
     * Thread for every caller-facing notification; pipeline events and the asynchronous join are
     * reposted here before reaching the caller.
     */
    public final Handler callbackHandler;
    public final DefaultMediaPipeline pipeline;
    public final EncoderFactory encoderFactory;
    /**
     * The renderer given to the constructor, handed to each scaler node.
     */
    public final ImageRenderer settings;
    /**
     * Bit flags read throughout: 1 picks the encoder thread, 2 sets a minimum decoder frame
     * interval, and 0x40000000 selects asynchronous close; the value is also passed to the nodes
     * and to CodecPolicies.
     */
    public final int policies;
    /**
     * Acquired once in the constructor and released in joinThreadAndRelease(), only after the
     * transcode thread has ended.
     */
    public final RenderDevice resources;
    public Callback callback;
    public ProgressCallback<? super MediaTranscoder> progressCallback;
    public MediaSource inputSource;
    public MediaSource outputSource;
    /**
     * Long.MIN_VALUE marks that no range is set; the range is read when buildGraph adds time
     * editors and whenever progress is scaled.
     */
    public long rangeStart = Long.MIN_VALUE;
    public long rangeEnd = Long.MAX_VALUE;
    /**
     * All zeros means the full decoded frame; configureScaler and addEncoderNode fall back to the
     * source display size for zero edges.
     */
    public final Rect videoRect = new Rect();
    /**
     * Zero keeps the size derived from videoRect or the input; a nonzero value overrides the
     * encoder frame size.
     */
    public int videoWidth;
    public int videoHeight;
    public MuxerTracker muxerTracker;

    /**
     * Construct transcoder.
     *
     * @param resources to supply command queue for graphics interaction.
     * @param renderer Image renderer
     * @param callbackHandler Handler to deliver callback messages.
     * @param encoderFactory to produce encoders
     * @param policies transcode policy to enable/disable certain feature
     */
    public MediaTranscoder(
        @NonNull RenderDevice resources,
        @NonNull ImageRenderer renderer,
        @NonNull Handler callbackHandler,
        @NonNull EncoderFactory encoderFactory,
        int policies
    ) {
        Logger.fi(TAG, "creating DefaultMediaTranscoder: policies=0x%x", policies);

        this.policies = policies;

        this.resources = resources;
        this.callbackHandler = callbackHandler;
        this.settings = renderer;

        // The transcode looper must exist before the handler and pipeline are built on it, so the
        // thread starts first; HandlerThread.getLooper() waits until the looper is ready.
        transcodeThread = new HandlerThread("MediaTX");
        transcodeThread.start();
        final Looper transcodeLooper = transcodeThread.getLooper();
        transcodeHandler = new Handler(transcodeLooper, this);

        encoderThread = new HandlerThread("MediaTX/Encoder");
        encoderThread.start();

        pipeline = new DefaultMediaPipeline(transcodeLooper);
        pipeline.setClient(this);
        // The pipeline builds its node graph by calling buildGraph through this client.
        pipeline.setGraphClient(this::buildGraph);

        // In asynchronous mode, thread shutdown waits for the pipeline's closed callback instead
        // of running inside releasePipeline().
        if (isAsyncClose()) {
            pipeline.setOnClosedCallback(this::shutdown);
        }

        this.encoderFactory = encoderFactory;

        // Balanced by release() in joinThreadAndRelease(), which runs only once the transcode
        // thread has stopped.
        resources.acquire();
    }

    /**
     * Node factory for the muxer on the transcode looper, writing to outputSource and carrying the
     * tracker set through setMediaMuxerTracker().
     */
    private MediaMuxerNode createMuxer(Looper looper, MediaContext context) throws Throwable {
        final MediaMuxerNode muxer = new MediaMuxerNode(context, looper, outputSource, tracker, policies);
        muxer.setMediaMuxerTracker(muxerTracker);
        return muxer;
    }

    /**
     * Runs on callbackHandler's thread; with a null callback the event is dropped.
     */
    private void notifyError(MediaPipelineException e) {
        if (null != callback) {
            callback.onError(this, e);
        }
    }

    private void notifyComplete() {
        if (null != callback) {
            callback.onComplete(this);
        }
    }

    /**
     * Adds any missing nodes and links them: demuxer to decoder input to decoder to texture queue
     * to scaler, optionally through a surface-to-image node, to encoder to encoder output to
     * muxer. A second demuxer feeds an audio queue into the muxer. Each node is looked up by its
     * NODE_ id and only added when absent, so a repeated call reuses existing nodes. It returns 0
     * early, leaving the graph partial, while the texture queue or encoder surface is null or the
     * encoder reports no output format.
     */
    public final int buildGraph(MediaPipeline pipeline, PipelineGraph graph) throws Throwable {
        NodeHolder<DefaultMediaExtractorNode> demuxer = graph.findNode(NODE_DEMUXER);
        NodeHolder<DefaultMediaExtractorNode> audioDemuxer = graph.findNode(NODE_AUDIO_DEMUXER);
        NodeHolder<SampleSinkNode<MediaNode>> decoderInput = graph.findNode(NODE_SURFACE_TEXTURE_SINK);
        NodeHolder<MediaCodecDecoder> decoder = graph.findNode(NODE_DECODER);
        NodeHolder<DecoderTextureQueueNode> videoQueue = graph.findNode(NODE_SURFACE_TEXTURE_QUEUE);
        NodeHolder<VideoScalerNode> scaler = graph.findNode(NODE_VIDEO_SCALER);
        NodeHolder<? extends MediaNode> encoder = graph.findNode(NODE_ENCODER);
        NodeHolder<ByteBufferSampleLink> encoderOutput = graph.findNode(NODE_ENCODER_OUTPUT);
        NodeHolder<MediaMuxerNode> muxer = graph.findNode(NODE_MUXER);
        NodeHolder<SampleQueueNode> audioQueue = graph.findNode(NODE_AUDIO_QUEUE);

        final MediaFormat videoFormat;
        final MediaFormat audioFormat;
        int videoTrackIndex = -1;
        int audioTrackIndex = -1;

        final Looper transcodeLooper = transcodeHandler.getLooper();
        // With bit 1 set, e.g. policies 0x1, encoders run on the separate encoder thread; with 0x2
        // alone, 0x2 & 1 is 0 and they share the transcode looper.
        final Looper encoderLooper = 0 < (policies & 1) ? encoderThread.getLooper() : transcodeLooper;

        // The demuxer is configured and given its time editor only when first created, so later
        // range changes don't reach an existing node.
        if (null == demuxer) {
            demuxer = graph.addNode(NODE_DEMUXER, "Demuxer", context -> this.createDemuxer(transcodeLooper, context));
            demuxer.get().configure(inputSource);

            if (hasTimeRange()) {
                demuxer.get().setTimeEditor(new ExtractorTimeEditor(rangeStart, rangeEnd));
            }
        }

        final DefaultMediaExtractorNode extractor = demuxer.get();

        MediaFormat selectedVideoFormat = null;
        MediaFormat selectedAudioFormat = null;
        int videoTrackKey = -1;
        int audioTrackKey = -1;
        {
            // Ports are probed from 0 until getSourcePort returns null, and the first video track
            // and the first supported audio track win. For example, tracks [video, unsupported
            // audio, audio, video] select ports 0 and 2, and the rest are logged and skipped.
            for (int i = 0; null != extractor.getSourcePort(i); ++i) {
                final MediaFormat format = extractor.getOutputFormat(i);
                final String mediaType = format.getString(MediaFormat.KEY_MIME);
                if (MediaFormatUtils.isVideo(mediaType)) {
                    if (null == selectedVideoFormat) {
                        selectedVideoFormat = format;
                        videoTrackKey = i;
                    }
                    else {
                        Logger.fw(TAG, "video stream ignored: index=%d %s", i, mediaType);
                    }
                }
                else if (MediaFormatUtils.isAudio(mediaType)) {
                    if (!MediaFormatUtils.isAudioFormatSupported(mediaType)) {
                        // The format text is passed as a lambda, so the string is only formed if
                        // the tracker calls it.
                        tracker.sendMessage("UNSUPPORTED_AUDIO_FORMAT", "", () -> format.toString());
                        Logger.fw(TAG, "unsupported audio stream ignored: index=%d %s", i, mediaType);
                        continue;
                    }

                    if (null == selectedAudioFormat) {
                        selectedAudioFormat = format;
                        audioTrackKey = i;
                    }
                    else {
                        Logger.fw(TAG, "audio stream ignored: index=%d %s", i, mediaType);
                    }
                }
            }
        }

        // Audio is read by a second extractor over the same inputSource, so its samples come from
        // that node's port audioTrackKey, not from the video demuxer.
        if (0 <= audioTrackKey) {
            if (null == audioDemuxer) {
                audioDemuxer = graph.addNode(NODE_AUDIO_DEMUXER, "AudioDemuxer", context -> createAudioDemuxer(transcodeLooper, context));

                audioDemuxer.get().configure(inputSource);

                if (hasTimeRange()) {
                    audioDemuxer.get().setTimeEditor(new ExtractorTimeEditor(rangeStart, rangeEnd));
                }
            }

            if (null == audioQueue) {
                audioQueue = graph.addNode(NODE_AUDIO_QUEUE, "AudioQueue", MediaTranscoder::createAudioQueue);
                // The queue buffer takes the track's maximum input size, with 1024 * 1024 =
                // 1048576 bytes passed as the fallback.
                int maxInputSize = MediaFormatUtils.getMaxInputSize(selectedAudioFormat, 1024 * 1024);
                audioQueue.get().setBufferSize(maxInputSize);
                audioQueue.get().setStartTime(-rangeStart);

                graph.connect(audioDemuxer, audioTrackKey, audioQueue, 0);
            }
        }

        // The decoder input sink receives the video track from the main demuxer at port
        // videoTrackKey.
        if (0 <= videoTrackKey) {
            if (null == decoderInput) {
                decoderInput = graph.addNode(NODE_SURFACE_TEXTURE_SINK, "VideoD_In", MediaTranscoder::createVideoInput);
                graph.connect(demuxer, videoTrackKey, decoderInput, 0);
            }
        }

        final MediaFormat encoderInputFormat;
        final MediaFormat encoderOutputFormat;
        final Surface encoderSurface;
        if (0 <= videoTrackKey) {
            if (null == videoQueue) {
                final RenderQueue renderQueue = this.resources.getCommandQueue(0);
                videoQueue = graph.addNode(NODE_SURFACE_TEXTURE_QUEUE, "VideoD_Out", context -> createSurfaceOutput(renderQueue, context));

                if (hasTimeRange()) {
                    videoQueue.get().setTimeEditor(new TextureTimeEditor(rangeStart, rangeEnd));
                }
            }

            // The decoder must render into this surface; without it the decoder can't be
            // configured yet, so the build stops here.
            final Surface inputSurface = videoQueue.get().getInputSurface();
            if (null == inputSurface) {
                return 0;
            }

            if (null == decoder) {
                final String mediaType = selectedVideoFormat.getString(MediaFormat.KEY_MIME);
                // The codec is created and configured before its node exists. If configuring or
                // adding the node throws, the codec is released before the exception is rethrown.
                final MediaCodec codec = MediaCodec.createDecoderByType(mediaType);
                try {
                    codec.configure(selectedVideoFormat, inputSurface, null, 0);

                    final CodecSession codecSession = new CodecSession(codec, selectedVideoFormat);
                    decoder = graph.addNode(NODE_DECODER, "VideoD", context -> this.createVideoDecoder(transcodeLooper, codecSession, context));
                } catch (Throwable t) {
                    codec.release();
                    throw t;
                }
                // Bit 2 of policies sets a minimum frame interval of 10 on the decoder node.
                if ((policies & 2) != 0) {
                    decoder.get().setFrameIntervalMin(10);
                }

                graph.connect(decoderInput, 0, decoder, 0);
                graph.connect(decoder, 0, videoQueue, 0);
            }

            if (null == encoder) {
                // addEncoderNode derives the encoder frame size from videoRect, videoWidth,
                // videoHeight and the source format.
                encoder = addEncoderNode(graph, encoderLooper, selectedVideoFormat);
            }

            // only the software encoder takes its input through a separate surface node
            NodeHolder<SurfaceToImage> encoderInput = null;
            // A MediaCodecEncoder takes frames on its own input surface. Any other encoder is cast
            // to FFVideoEncoder, which needs a SurfaceToImage node in front of it to supply the
            // surface. That node is configured with the encoder input format only when first
            // created.
            if (encoder.get() instanceof MediaCodecEncoder) {
                final MediaCodecNode videoEncoder = (MediaCodecEncoder) encoder.get();
                encoderInputFormat = videoEncoder.getInputFormat();
                encoderOutputFormat = videoEncoder.getOutputFormat();
                encoderSurface = videoEncoder.getInputSurface();
            }
            else {
                final FFVideoEncoder videoEncoder = (FFVideoEncoder) encoder.get();
                encoderInputFormat = videoEncoder.getInputFormat();
                encoderOutputFormat = videoEncoder.getOutputFormat();

                encoderInput = graph.findNode(NODE_ENCODER_INPUT);
                if (null == encoderInput) {
                    encoderInput = graph.addNode(NODE_ENCODER_INPUT, "VideoE/In", MediaTranscoder::createEncoderInput);
                    graph.connect(encoderInput, 0, encoder, 0);

                    encoderInput.get().configure(encoderInputFormat, 2);
                }

                encoderSurface = encoderInput.get().getInputSurface();
            }

            // Added before the surface check, so the encoder output is wired even when the build
            // returns early below.
            if (null == encoderOutput) {
                encoderOutput = graph.addNode(NODE_ENCODER_OUTPUT, "VideoE_Out", MediaTranscoder::createEncoderOutput);
                graph.connect(encoder, 0, encoderOutput, 0);
            }

            // The scaler renders into the encoder surface, so a null surface stops the build
            // before the scaler is created.
            if (null == encoderSurface) {
                return 0;
            }

            if (null == scaler) {
                final RenderQueue renderQueue = this.resources.getCommandQueue(0);

                scaler = graph.addNode(NODE_VIDEO_SCALER, "VideoScaler", context -> createScaler(renderQueue, context));

                scaler.get().configure(encoderSurface);
                // When CodecPolicies asks for it, the description read from the source format is
                // set on both the scaler's input and its output.
                if (CodecPolicies.shouldFixDecoderColorDescription(policies)) {
                    // detect color descripion
                    final ImageScaleMode colorDescription = MediaFormatUtils.getColorDescription(selectedVideoFormat);
                    scaler.get().setInputColorDescription(colorDescription);
                    scaler.get().setOutputColorDescription(colorDescription);
                }

                // Geometry comes from the source format and the encoder input format, not the
                // encoder output format.
                configureScaler(scaler.get(), selectedVideoFormat, encoderInputFormat);

                graph.connect(videoQueue, 0, scaler, 0);
                // The scaler feeds the surface-to-image node when one exists, otherwise the
                // encoder directly.
                if (null != encoderInput) {
                    graph.connect(scaler, 0, encoderInput, 0);
                }
                else {
                    graph.connect(scaler, 0, encoder, 0);
                }
            }

            videoFormat = encoderOutputFormat;
            audioFormat = selectedAudioFormat;
        }
        else {
            videoFormat = null;
            audioFormat = selectedAudioFormat;
        }

        // If a video track was selected but the encoder reports no output format, the build stops
        // before the muxer is created, because muxer ports are added together with their formats.
        if (null != selectedVideoFormat) {
            if (null == videoFormat) {
                return 0;
            }
        }

        // Video becomes the first muxer port when present. In an audio-only file the audio port
        // becomes primary, and with neither track, -1 is passed to setPrimaryTrack.
        if (null == muxer) {
            muxer = graph.addNode(NODE_MUXER, "Muxer", context -> this.createMuxer(transcodeLooper, context));

            if (null != videoFormat) {
                videoTrackIndex = muxer.get().addInPort(videoFormat);
                graph.connect(encoderOutput, 0, muxer, videoTrackIndex);
            }

            if (null != audioFormat) {
                audioTrackIndex = muxer.get().addInPort(audioFormat);
                if (0 > videoTrackIndex) {
                    videoTrackIndex = audioTrackIndex;
                }
                graph.connect(audioQueue, 0, muxer, audioTrackIndex);
            }

            muxer.get().setPrimaryTrack(videoTrackIndex);
        }

        return 0;
    }

    /**
     * Waits at most 1000 ms for the transcode thread to end and releases the render device only if
     * it has ended; otherwise the device stays acquired. An interruption is sent to the tracker,
     * and the liveness check still runs.
     */
    public final void joinThreadAndRelease() {
        try {
            this.transcodeThread.join(1000);
        } catch (InterruptedException e) {
            tracker.sendError(e);
        }

        if (!this.transcodeThread.isAlive()) {
            this.resources.release();
        }

        Logger.i(TAG, "pipeline closed");
    }

    @Override
    public void close() {
        // Once the transcode thread has ended, further calls return here without sending anything.
        if (!transcodeThread.isAlive()) {
            // already closed
            return;
        }

        // Release runs on the transcode thread after any start or cancel messages already queued.
        transcodeHandler.sendEmptyMessage(MSG_RELEASE);

        // In synchronous mode the caller blocks here, up to the join timeout, while the transcode
        // thread releases and quits; in asynchronous mode shutdown() posts the join to
        // callbackHandler instead.
        if (!isAsyncClose()) {
            joinThreadAndRelease();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Unknown codes are ignored. Returning false lets Handler run its own handleMessage, which
        // this plain Handler leaves empty.
        switch (message.what) {
            case MSG_START:
                startPipeline();
                break;
            case MSG_STOP:
                stopPipeline();
                break;
            case MSG_CANCEL:
                signalEndOfStream();
                break;
            case MSG_RELEASE:
                this.releasePipeline();
                break;
        }

        return false;
    }

    @Override
    public void onError(MediaPipeline pipeline, MediaPipelineException exception) {
        // Errors are reposted, so Callback.onError runs on callbackHandler's thread.
        callbackHandler.post(() -> this.notifyError(exception));
    }

    @Override
    public void onNodeComplete(MediaPipeline pipeline, NodeHolder<?> node, int nodeID) {
        // Completion of any node stops the pipeline and posts onComplete; each such report posts
        // another notification.
        pipeline.stop();
        callbackHandler.post(this::notifyComplete);
    }

    @Override
    public void onStateTransition(MediaPipeline pipeline) {
    }

    /**
     * Message codes sent to transcodeHandler and dispatched in handleMessage.
     */
    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_CANCEL = 3;
    private static final int MSG_RELEASE = 4;

    @Override
    public void onNodeProgress(MediaPipeline pipeline, NodeHolder<?> node, float untrustedProgress) {
        // Only the muxer's progress is reported; progress from any other node is dropped.
        if (NODE_MUXER != pipeline.getNodeID(node)) {
            return;
        }

        callbackHandler.post(() -> this.reportProgress(untrustedProgress));
    }

    private void reportProgress(float untrustedProgress) {
        dispatchProgress(untrustedProgress);
    }
    /**
     * Divides the reported value by the range length over 1,000,000 and clamps it to [0, 1]. For
     * example, a range of 0 to 10000000 gives a divisor of 10, so 5 becomes 0.5 and 12 becomes 1.
     * The second onProgress argument is always 0.
     */
    public final void dispatchProgress(float untrustedProgress) {
        if (null != progressCallback) {
            final float trustedProgress = MathUtils.clamp(
                untrustedProgress / ((rangeEnd - rangeStart) / 1000000.0f),
                0,
                1
            );
            progressCallback.onProgress(this, 0, trustedProgress);
        }
    }

    /**
     * Passes the source rotation, a source rectangle taken from videoRect and the encoder's crop
     * window to the scaler. Zero right or bottom edges mean the display edge, e.g. videoRect
     * (0,0,0,0) on a 1280x720 source gives (0,0,1280,720). The input is given by its edges, but
     * the output by left, top, width and height, so crop 0..1280 by 0..720 becomes 1280 by 720.
     */
    public final void configureScaler(VideoScalerNode scaler, MediaFormat inputFormat, MediaFormat outputFormat) {
        // Rotation is 0 when the format has no rotation-degrees key.
        scaler.setRotation(MediaFormatUtils.getInteger(inputFormat, "rotation-degrees", 0));

        final int outputFullWidth = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int outputFullHeight = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        final int outputLeft = MediaFormatUtils.getCropLeft(outputFormat, 0);
        final int outputTop = MediaFormatUtils.getCropTop(outputFormat, 0);
        // Missing crop keys default to the full frame: left and top 0, right and bottom the full
        // width and height.
        final int outputRight = MediaFormatUtils.getCropRight(outputFormat, outputFullWidth);
        final int outputBottom = MediaFormatUtils.getCropBottom(outputFormat, outputFullHeight);

        final int inputFullWidth = MediaFormatUtils.getDisplayWidth(inputFormat);
        final int inputFullHeight = MediaFormatUtils.getDisplayHeight(inputFormat);

        final Rect rect = this.videoRect;
        final int inputLeft = rect.left;
        final int inputTop = rect.top;
        final int inputRight = 0 != rect.right ? rect.right : inputFullWidth;
        final int inputBottom = 0 != rect.bottom ? rect.bottom : inputFullHeight;

        scaler.setInputRect(inputFullWidth, inputFullHeight, inputLeft, inputTop, inputRight, inputBottom);
        scaler.setOutputRect(outputFullWidth, outputFullHeight, outputLeft, outputTop, outputRight - outputLeft, outputBottom - outputTop);

        // -1 is passed when the encoder format has no ff-pixel-format key.
        final int outputPixelFormat = MediaFormatUtils.getInteger(outputFormat, "ff-pixel-format", -1);
        scaler.setOutputPixelFormat(outputPixelFormat);
    }

    /**
     * Bit 0x40000000 of policies changes how releasePipeline, shutdown and close order the
     * teardown.
     */
    public final boolean isAsyncClose() {
        return 0 != (0x40000000 & policies);
    }

    /**
     * Start pipeline.
     */
    public void start() {
        // Only queues the request; the pipeline starts later on the transcode thread.
        this.transcodeHandler.sendEmptyMessage(MSG_START);
    }

    public final void startPipeline() {
        pipeline.start();
    }

    /**
     * Signal end-of-stream, allowing muxer to complete.
     */
    public final void signalEndOfStream() {
        pipeline.sendEndOfStream();
    }

    public final void stopPipeline() {
        pipeline.stop();
    }

    /**
     * Cancel transcoding by signalling end-of-stream.
     */
    public void cancel() {
        // Queued as MSG_CANCEL, so it takes effect on the transcode thread after earlier messages.
        this.transcodeHandler.sendEmptyMessage(MSG_CANCEL);
    }

    /**
     * Release pipeline and associated resources.
     */
    public final void releasePipeline() {
        // In asynchronous mode the pipeline is stopped before closing, and shutdown waits for the
        // pipeline's closed callback. In synchronous mode shutdown follows close directly on this
        // thread.
        if (isAsyncClose()) {
            pipeline.stop();
        }
        pipeline.close();
        if (!isAsyncClose()) {
            shutdown();
        }
    }

    /**
     * Ends both threads through ThreadUtils.quitSafely. In asynchronous mode the join and the
     * render device release are posted to callbackHandler, so they run outside the transcode
     * thread that is being ended.
     */
    public final void shutdown() {
        if (isAsyncClose()) {
            this.callbackHandler.post(this::joinThreadAndRelease);
        }

        ThreadUtils.quitSafely(transcodeThread);
        ThreadUtils.quitSafely(encoderThread);
    }

    /**
     * Set time range for media editing.
     */
    public void setTimeRange(long timeStart, long timeEnd) {
        // Values are read when buildGraph creates nodes and whenever progress is scaled.
        this.rangeStart = timeStart;
        this.rangeEnd = timeEnd;
    }

    public void setVideoRect(int left, int top, int right, int bottom) {
        // Takes edges, not width and height; zero right or bottom edges mean the source display
        // edge in configureScaler.
        videoRect.set(left, top, right, bottom);
    }

    public void setVideoSize(int width, int height) {
        // Zero in either dimension keeps the size derived in addEncoderNode for that dimension.
        videoWidth = width;
        videoHeight = height;
    }

    /**
     * Set callback to receive notifications on transcoding completion and errors.
     *
     * @param callback the callback to receive notifications, may be null.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Set callback to receive notifications on transcoding progress.
     */
    public void setProgressCallback(ProgressCallback<? super MediaTranscoder> callback) {
        progressCallback = callback;
    }

    /**
     * Set input media path.
     *
     * Use setInputUri() instead if it is a content:// URL.
     *
     * Source of transcoding.
     * @param path input media path
     */
    public void setInputPath(File path) {
        inputSource = new MediaSource(path);
    }

    /**
     * Set input media URI.
     *
     * Source of transcoding.
     *
     * @param context associated context for accessing content:// URI
     * @param uri input media URI
     */
    public void setInputUri(Context context, Uri uri) {
        inputSource = new MediaSource(context, uri);
    }

    /**
     * Set output media path.
     *
     * Use setOutputUri() instead if it is a content:// URL.
     *
     * @param path output media path.
     */
    public void setOutputPath(File path) {
        outputSource = new MediaSource(path);
    }

    /**
     * Set output media URI.
     *
     * Destination of transcoding.
     *
     * @param context Associated context for accessing content:// URI.
     * @param uri File to write encoded output
     */
    public void setOutputUri(Context context, Uri uri) {
        outputSource = new MediaSource(context, uri);
    }

    /**
     * Set tracker for muxing.
     *
     * @param tracker tracker handed to the muxer node.
     */
    public void setMediaMuxerTracker(MuxerTracker tracker) {
        this.muxerTracker = tracker;
    }

    /**
     * Test timeRange is set.
     *
     * @return true if timeRange has been set with setTimeRange(start, end).
     */
    public final boolean hasTimeRange() {
        // Any start other than Long.MIN_VALUE counts as set, even while rangeEnd stays at
        // Long.MAX_VALUE.
        return Long.MIN_VALUE != this.rangeStart;
    }

    /**
     * Construct a demuxerNode inside pipeline.
     */
    private DefaultMediaExtractorNode createDemuxer(Looper looper, MediaContext context) throws Throwable {
        // The main demuxer gets the policies and the tracker; the audio demuxer below is built
        // without them.
        return new DefaultMediaExtractorNode(context, looper, policies, tracker);
    }

    public static DefaultMediaExtractorNode createAudioDemuxer(Looper looper, MediaContext context) throws Throwable {
        return new DefaultMediaExtractorNode(context, looper);
    }

    public static SampleQueueNode createAudioQueue(MediaContext context) throws Throwable {
        return new SampleQueueNode(context);
    }

    public static SampleSinkNode createVideoInput(MediaContext context) throws Throwable {
        return new SampleSinkNode<>(context);
    }
    public static DecoderTextureQueueNode createSurfaceOutput(RenderQueue renderQueue, MediaContext context) throws Throwable {
        return new DecoderTextureQueueNode(context, renderQueue);
    }
    /**
     * Wraps the codec already configured in buildGraph and runs on the transcode looper.
     */
    private MediaCodecDecoder createVideoDecoder(Looper looper, CodecSession session, MediaContext mediaContext) throws Throwable {
        return new MediaCodecDecoder(mediaContext, looper, session, true, policies);
    }
    public static SurfaceToImage createEncoderInput(MediaContext context) throws Throwable {
        return new SurfaceToImage(context);
    }
    public static ByteBufferSampleLink createEncoderOutput(MediaContext context) throws Throwable {
        return new ByteBufferSampleLink(context);
    }

    /**
     * Picks the encoder frame size, builds a raw video input format, asks encoderFactory for a
     * session and wraps it in a node. For example, videoRect all zero on a 1280x720 source, with
     * videoWidth 640 and videoHeight 0, gives 640x720.
     */
    public final NodeHolder<? extends MediaNode> addEncoderNode(
        PipelineGraph graph,
        Looper encoderLooper,
        MediaFormat inputFormat
    ) throws Throwable {
        int width = videoRect.width();
        int height = videoRect.height();
        // A rect with either side zero is replaced by the display size in both dimensions, e.g.
        // rect (0,0,640,0) yields the full display size.
        if (0 == width || 0 == height) {
            width = MediaFormatUtils.getDisplayWidth(inputFormat);
            height = MediaFormatUtils.getDisplayHeight(inputFormat);
        }

        final int encoderWidth = 0 != videoWidth ? videoWidth : width;
        final int encoderHeight = 0 != videoHeight ? videoHeight : height;
        final MediaFormat encoderInputFormat = MediaFormat.createVideoFormat("video/raw", encoderWidth, encoderHeight);

        // Either the source's color description is copied into the raw format or fixed values are
        // set, using the same CodecPolicies check as the scaler.
        if (CodecPolicies.shouldFixDecoderColorDescription(policies)) {
            MediaFormatUtils.fixColorDescription(encoderInputFormat, inputFormat);
        }
        else {
            // hardwired color description
            encoderInputFormat.setString("ff-colorspace", "bt470bg");
            encoderInputFormat.setInteger(MediaFormat.KEY_COLOR_RANGE, 2);
        }

        // A CodecSession gets the hardware node; any other session goes to the software encoder.
        // The captured session is cast back inside each node factory.
        final Object session = encoderFactory.createEncoder(encoderInputFormat);
        if (session instanceof CodecSession) {
            return graph.addNode(
                NODE_ENCODER,
                "VideoE",
                context -> createHardwareEncoder(encoderLooper, session, context)
            );
        }
        else {
            return graph.addNode(
                NODE_ENCODER,
                "VideoE",
                context -> createSoftwareEncoder(encoderLooper, session, context)
            );
        }
    }

    private CropFilterNode createHardwareEncoder(Looper encoderLooper, Object session, MediaContext context) throws Throwable {
        return new CropFilterNode(
            context,
            encoderLooper,
            (CodecSession)session,
            policies
        );
    }

    private VideoScalerNode createScaler(RenderQueue renderQueue, MediaContext context) throws Throwable {
        return new VideoScalerNode(context, renderQueue, settings, policies);
    }

    public static FFVideoEncoder createSoftwareEncoder(Looper encoderLooper, Object session, MediaContext context) throws Throwable {
        return new FFVideoEncoder(
            context,
            encoderLooper,
            (com.taobao.taopai.media.ff.CodecContext)session,
            16
        );
    }

    /**
     * Keys for findNode and addNode in buildGraph, one per stage; onNodeProgress compares against
     * NODE_MUXER.
     */
    private static final int NODE_DEMUXER = 0;
    private static final int NODE_AUDIO_DEMUXER = 1;
    private static final int NODE_SURFACE_TEXTURE_SINK = 2;
    private static final int NODE_DECODER = 3;
    private static final int NODE_SURFACE_TEXTURE_QUEUE = 4;
    private static final int NODE_VIDEO_SCALER = 5;
    private static final int NODE_ENCODER = 6;
    private static final int NODE_ENCODER_OUTPUT = 7;
    private static final int NODE_MUXER = 8;
    private static final int NODE_ENCODER_INPUT = 9;
    private static final int NODE_AUDIO_QUEUE = 16;
}
