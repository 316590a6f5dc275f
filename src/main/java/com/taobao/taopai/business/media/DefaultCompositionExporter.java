/*
 * Exports a project's composition to a media file by building a node graph for a media pipeline:
 * the video file is demuxed, decoded into textures, composited and re-encoded, while its audio and
 * an optional separate audio track are decoded, mixed or passed through, and encoded, with both
 * encoded streams written by a muxer. start() resolves a snapshot video track first, and only then
 * posts a start message to the render thread, where the pipeline asks buildGraph for its nodes.
 * Every setup step looks a node up by id before adding it, so a repeated build reuses nodes
 * already in the graph, and a null result means a surface or format is not known yet. Pipeline
 * callbacks arrive on pipeline threads and are turned into messages for the thread that built the
 * exporter, where user callbacks run; the final release message goes back to the render thread.
 */
package com.taobao.taopai.business.media;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.drabelor.mediafw.impl.DefaultMediaPipeline;
import com.taobao.drabelor.mediafw.impl.MediaCodecDecoder;
import com.taobao.taopai.mediafw.impl.MediaCodecNode;
import com.taobao.taopai.mediafw.impl.SurfaceToImage;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleExchange;
import com.taobao.taopai.mediafw.impl.ByteBufferSampleLink;
import com.taobao.drabelor.mediafw.impl.SampleSinkNode;
import com.taobao.drabelor.mediafw.impl.DecoderTextureQueueNode;
import com.taobao.drabelor.mediafw.impl.AudioEncoderNode;
import com.taobao.drabelor.mediafw.impl.DefaultMediaExtractorNode;
import com.taobao.taopai.mediafw.impl.MediaMuxerNode;
import com.taobao.taopai.mediafw.impl.CropFilterNode;
import com.taobao.taopai.mediafw.impl.FFVideoEncoder;
import com.taobao.taopai.mediafw.impl.FilterGraphRunner;
import com.taobao.taopai.mediafw.impl.AudioRangeRepeater;
import com.taobao.taopai.mediafw.impl.FixedTimeEditor;
import com.taobao.taopai.media.ff.CodecContext;
import com.taobao.taopai.media.ff.FfAudioUtils;
import com.taobao.taopai.tracking.ExportTrackerListener;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.DefaultProject;
import com.taobao.tixel.nle.TrackUtils;
import com.taobao.taopai.stage.StageComposition;

import app.media.EncoderFactory;
import app.media.CodecSession;
import app.media3.VideoExporter;
import app.media3.EventListener;
import app.media3.ProgressCallback;
import app.media.format.MediaFormatUtils;
import app.media.format.MediaSource;
import app.util.android.ThreadUtils;
import media.filter.FilterGraph;
import media.filter.AudioBufferSink;
import media.filter.AudioBufferSource;
import media.filter.AudioMix;
import media.filter.AudioFormat2;
import media.filter.AudioVolume;
import media.pipeline.PipelineGraph;
import media.pipeline.MediaPipeline;
import media.pipeline.PipelineListener;
import video.compositor.VideoCompositorNode;
import render.gl.RenderQueue;
import render.gl.RenderDevice;
import app.log.Logger;
import edit.TimeEdit;
import edit.TimeRangeEdit;
import graph.NodeHolder;
import java.util.function.Function;
import app.concurrent.ThreadPools;
import schedulers.MainThreadSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Serves as the pipeline's listener and as the callback of both of its handlers, so one
 * handleMessage receives control messages on the render thread and result messages on the
 * constructing thread; each message id is only ever sent to one of the two handlers.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
public class DefaultCompositionExporter
    extends VideoExporter
    implements PipelineListener, Handler.Callback
{
    private static final String TAG = "CompositionExporter";

    /**
     * Input port numbers on the audio mixer node: port 0 takes the video file's own audio, port 1
     * the separate audio track.
     */
    private static final int AUDIO_MIXER_BUFFER_AUDIO = 0;
    private static final int AUDIO_MIXER_BUFFER_TAPE = 1;

    /**
     * Compositor input port that receives the decoded video frames.
     */
    private static final int VIDEO_COMPOSITOR_BUFFER_MAIN = 0;

    /**
     * Graph node ids; every setup step finds a node by its id before creating it, so all ids in
     * this class must stay distinct from each other.
     */
    private static final int PREDEFINED_NODE_MUXER = 0;
    private static final int PREDEFINED_NODE_VIDEO_COMPOSITOR = 1;

    private static final int PREDEFINED_NODE_VIDEO_ENCODER_INPUT = 7;

    private static final int PREDEFINED_NODE_VIDEO_ENCODER = 5;
    private static final int PREDEFINED_NODE_VIDEO_ENCODER_OUT = 6;
    private static final int PREDEFINED_NODE_AUDIO_MIXER = 33;
    private static final int PREDEFINED_NODE_AUDIO_ENCODER = 35;
    private static final int PREDEFINED_NODE_AUDIO_EXCHANGE = 30;

    /**
     * Ids are grouped by branch: 3 and the 40s for video decoding, the 10s for the video file's
     * audio, the 20s for the separate audio track, and the 30s for mixing and audio encoding.
     */
    private static final int NODE_VIDEO_DECODER_OUTPUT = 3;
    private static final int NODE_AUDIO_MAIN_DEMUXER = 10;
    private static final int NODE_AUDIO_MAIN_INPUT = 11;
    private static final int NODE_AUDIO_DECODER_MAIN = 12;
    private static final int NODE_AUDIO_TAPE_DEMUXER = 20;
    private static final int NODE_AUDIO_TAPE_INPUT = 21;
    private static final int NODE_AUDIO_DECODER_TAPE = 22;
    private static final int NODE_AUDIO_MIXER_IN0 = 31;
    private static final int NODE_AUDIO_MIXER_IN1 = 32;
    private static final int NODE_AUDIO_ENCODER_INPUT = 34;
    private static final int NODE_AUDIO_ENCODER_OUTPUT = 36;
    private static final int NODE_VIDEO_DEMUXER = 40;
    private static final int NODE_VIDEO_INPUT = 41;
    private static final int NODE_VIDEO_DECODER = 42;

    /**
     * Bit flags for the constructor; with this bit set the video encoder runs on encoderThread,
     * otherwise on the render thread's looper.
     */
    public static final int FLAG_VIDEO_ENCODER_THREAD = 1 << 0;
    /**
     * When set, the video decoder gets setFrameIntervalMin(10) at creation.
     */
    public static final int FLAG_FIX_VIDEO_TIMESTAMP = 1 << 1;

    /**
     * Ids 1 to 3 are sent to controlHandler and run on the render thread; ids 16 to 19 are sent to
     * handler and run on the thread that constructed the exporter.
     */
    private static final int MSG_PIPELINE_START = 1;
    private static final int MSG_PIPELINE_STOP = 2;
    private static final int MSG_RELEASE = 3;
    private static final int MSG_PIPELINE_COMPLETE = 16;
    private static final int MSG_SET_DURATION = 18;
    private static final int MSG_PROGRESS = 17;
    private static final int MSG_ERROR = 19;

    /**
     * May be null; every use checks it first.
     */
    public final ExportTrackerListener tracker;

    /**
     * Supplies render queue 0, used by both the decoder output node and the compositor.
     */
    public final RenderDevice commandSource;
    public final TixelDocument document;
    public final DefaultProject project;
    public final Function<RenderQueue, StageComposition> stageProvider;
    public final EncoderFactory encoderFactory;

    /**
     * Both threads are started in the constructor, even when the encoder-thread flag is off, and
     * both are quit in release().
     */
    public final HandlerThread encoderThread;
    public final HandlerThread renderThread;
    /**
     * Shares the render thread's looper with the pipeline, so start, stop and release run on the
     * pipeline's own thread.
     */
    public final Handler controlHandler;

    /**
     * Bound to the looper of the thread that ran the constructor; all user callbacks run there.
     */
    public final Handler handler;

    public final DefaultMediaPipeline pipeline;

    public final int encodeQuality;

    public final int flags;

    /**
     * Read on handler's thread when an event is delivered, so a listener set after start still
     * receives later events.
     */
    public ProgressCallback<VideoExporter> progressCallback;
    public EventListener<VideoExporter, String> completionCallback;
    public EventListener<VideoExporter, Throwable> errorCallback;

    /**
     * Non-null once start() has subscribed, which makes further start() calls return early;
     * cancel() disposes it and clears it.
     */
    public Disposable snapshotSubscription;

    /**
     * Set when the snapshot track resolves; buildGraph reads its path, which is why the pipeline
     * is started only after this is assigned.
     */
    public VideoTrack videoTrack;
    /**
     * Null when the project has no separate audio track, in which case only the video file's own
     * audio is used.
     */
    public AudioTrack audioTrack;

    /**
     * Read by start() and when the compositor node is created, so it must be set before start() to
     * take effect; -1 is the default.
     */
    public int shardMask = -1;
    /**
     * In seconds; stays at least 1 because setDuration2 clamps it.
     */
    public float duration = 1;
    /**
     * Must be set before start(): the muxer writes to it and finishExport calls toString() on it.
     */
    public MediaSource outputTarget;
    /**
     * Compared by identity in onNodeProgress to recognise muxer progress.
     */
    public NodeHolder<MediaMuxerNode> muxerNode;

    /**
     * Taken from the document; if either is 0, both are replaced by the decoded video's size when
     * the video decoder is created.
     */
    public int width;
    public int height;

    /**
     * Together with cancelled, decides the status reported in finishExport; an error outranks
     * cancellation.
     */
    public Throwable error;
    public boolean cancelled;

    /**
     * Must run on a thread that has a Looper, because handler is created without one and binds to
     * the current thread's looper. The pipeline is built on the render thread's looper and asks
     * buildGraph for its nodes through the graph client set here.
     */
    public DefaultCompositionExporter(
        RenderDevice commandSource
        , DefaultProject project
        , Function<RenderQueue, StageComposition> stageProvider
        , ExportTrackerListener tracker
        , EncoderFactory encoderFactory
        , @Flags int flags
    )
    {
        handler = new Handler(this);
        this.commandSource = commandSource;
        this.tracker = tracker;
        document = project.getDocument();
        this.project = project;
        this.stageProvider = stageProvider;
        width = document.getWidth();
        height = document.getHeight();

        encodeQuality = project.getVideoEncodeQuality();
        this.encoderFactory = encoderFactory;
        this.flags = flags;

        renderThread = new HandlerThread("Compz");
        renderThread.start();

        Looper looper = renderThread.getLooper();
        controlHandler = new Handler(looper, this);

        encoderThread = new HandlerThread("Compz/Encoder");
        encoderThread.start();

        pipeline = new DefaultMediaPipeline(looper);
        pipeline.setClient(this);
        pipeline.setGraphClient((p, graph) -> {
            return buildGraph(p, graph);
        });
    }

    /**
     * Encoded track handed to the muxer: its output format and the link node carrying its samples.
     * An instance with both fields null means the track is absent, while a null TrackOutput means
     * the branch is not ready yet.
     */
    public static class TrackOutput {
        public MediaFormat format;
        public NodeHolder<ByteBufferSampleLink> node;
    }

    /**
     * Builds or completes the whole graph. The video file is demuxed once to find its first video
     * and first audio stream, then both branches are set up; the muxer is added and the duration
     * posted only when neither branch returned null, so an incomplete build adds no muxer.
     */
    public final int buildGraph(MediaPipeline p, PipelineGraph graph) throws Throwable {
        NodeHolder<DefaultMediaExtractorNode> videoDemuxer = graph.findNode(NODE_VIDEO_DEMUXER);
        Looper renderLooper = renderThread.getLooper();
        // The encoder-thread flag is bit 0, so the test is positive exactly when that bit is set.
        Looper encoderLooper = (flags & FLAG_VIDEO_ENCODER_THREAD) > 0 ? encoderThread.getLooper() : renderLooper;
        // The demuxer is configured with the video file's path right after creation so that its
        // source ports exist for the scan below.
        if (null == videoDemuxer) {
            videoDemuxer = graph.addNode(NODE_VIDEO_DEMUXER, "VideoDemuxer",
                context -> createVideoDemuxer(renderLooper, context)
            );
            videoDemuxer.get().configure(videoTrack.getPath());
        }

        DefaultMediaExtractorNode demuxer = videoDemuxer.get();
        int videoSourceIndex = -1;
        int audioSourceIndex = -1;
        MediaFormat videoFormat = null;
        MediaFormat audioFormat = null;
        // Scans source ports until getSourcePort returns null; the first stream of each kind wins.
        // Example: streams [video, audio, audio] give video index 0, audio index 1, and index 2 is
        // logged and ignored; streams of other kinds are skipped silently.
        for (int i = 0; ; ++i) {
            if (demuxer.getSourcePort(i) == null) {
                break;
            }

            MediaFormat format = demuxer.getOutputFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (MediaFormatUtils.isVideo(mime)) {
                if (null == videoFormat) {
                    videoFormat = format;
                    videoSourceIndex = i;
                } else {
                    Logger.fw(TAG, "video stream ignored: index=%d %s", i, mime);
                }
            } else if (MediaFormatUtils.isAudio(mime)) {
                if (null == audioFormat) {
                    audioFormat = format;
                    audioSourceIndex = i;
                } else {
                    Logger.fw(TAG, "audio stream ignored: index=%d %s", i, mime);
                }
            }
        }

        // Duration in microseconds, 0 when the format has none; it also bounds the separate audio
        // track's time editors.
        long videoDuration = MediaFormatUtils.getDuration(videoFormat, 0);

        TrackOutput video = setupVideoPipeline(graph, videoDemuxer, videoSourceIndex, videoFormat, renderLooper, encoderLooper);
        TrackOutput audio = setupAudioPipeline(graph, audioSourceIndex, audioFormat, videoDuration, renderLooper);
        if (video != null && audio != null) {
            // The muxer is created once; its input ports are added only at creation, with the
            // video port marked as primary track.
            if ((muxerNode = graph.findNode(PREDEFINED_NODE_MUXER)) == null) {
                muxerNode = graph.addNode(PREDEFINED_NODE_MUXER, "Muxer",
                    (c) -> createMuxerNode(renderLooper, c)
                );

                // A format is null when that track is absent, so an export with no audio stream
                // gets a muxer with only a video port.
                if (video.format != null) {
                    int port = muxerNode.get().addInPort(video.format);
                    graph.connect(video.node, 0, muxerNode, port);
                    muxerNode.get().setPrimaryTrack(port);
                }
                if (audio.format != null) {
                    int port = muxerNode.get().addInPort(audio.format);
                    graph.connect(audio.node, 0, muxerNode, port);
                }
            }

            // duration in seconds, taken from the video stream
            float duration = videoDuration / 1000_000.0f;
            // Message arguments are ints, so the float travels as its raw bits and handleMessage
            // turns it back with intBitsToFloat. Example: 12,500,000 µs becomes 12.5 s.
            handler.obtainMessage(MSG_SET_DURATION, Float.floatToIntBits(duration), 0).sendToTarget();
        }

        return 0;
    }

    /**
     * The muxer writes to outputTarget and reports to the tracker's muxer tracker when a tracker
     * is present.
     */
    private MediaMuxerNode createMuxerNode(Looper looper, MediaContext ctx) throws Throwable {
        MediaMuxerNode muxerNode = new MediaMuxerNode(ctx, looper, outputTarget);
        if (null != tracker) {
            muxerNode.setMediaMuxerTracker(tracker.getMediaMuxerTracker());
        }
        return muxerNode;
    }

    /**
     * Chains demuxer port, VideoIn, decoder, texture queue, compositor, an optional
     * SurfaceToImage, encoder and VideoEOut. Returns an empty TrackOutput when the file has no
     * video stream, and null while the decoder surface, encoder surface or encoder output format
     * is not yet available.
     */
    public final TrackOutput setupVideoPipeline(PipelineGraph graph
        , NodeHolder<DefaultMediaExtractorNode> inputNode
        , int sourceIndex
        , MediaFormat videoFormat
        , Looper renderLooper
        , Looper encoderLooper
    ) throws Throwable {
        if (sourceIndex < 0) {
            Logger.e(TAG, "no video track");
            return new TrackOutput();
        }

        NodeHolder<SampleSinkNode> videoInput = graph.findNode(NODE_VIDEO_INPUT);
        NodeHolder<MediaCodecDecoder> decoder = graph.findNode(NODE_VIDEO_DECODER);
        NodeHolder<DecoderTextureQueueNode> decoderOutput = graph.findNode(NODE_VIDEO_DECODER_OUTPUT);
        NodeHolder<VideoCompositorNode> compositorNode = graph.findNode(PREDEFINED_NODE_VIDEO_COMPOSITOR);
        NodeHolder<? extends MediaNode> encoder = graph.findNode(PREDEFINED_NODE_VIDEO_ENCODER);
        NodeHolder<ByteBufferSampleLink> encoderOutput = graph.findNode(PREDEFINED_NODE_VIDEO_ENCODER_OUT);

        if (videoInput == null) {
            videoInput = graph.addNode(NODE_VIDEO_INPUT, "VideoIn",
                 DefaultCompositionExporter::createVideoIn
            );
            graph.connect(inputNode, sourceIndex, videoInput, 0);
        }

        if (decoderOutput == null) {
            decoderOutput = graph.addNode(NODE_VIDEO_DECODER_OUTPUT, "VideoDOut",
                this::createVideoDecoderOut
            );
        }
        // The decoder is configured to render into this surface, so the texture queue must exist
        // and expose it before the decoder can be made.
        Surface decoderOutputSurface = decoderOutput.get().getInputSurface();

        if (null == decoderOutputSurface) {
            Logger.d(TAG, "decoder output surface not ready");
            return null;
        }

        if (decoder == null) {
            // The codec is created and configured here rather than in the node factory because
            // configure() binds the output surface.
            MediaCodec decoderCodec = MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
            decoderCodec.configure(videoFormat, decoderOutputSurface, null, 0);
            // Example: a document of 0 x 0 and a 1280 x 720 stream give width 1280 and height 720,
            // which the encoder format and compositor then use.
            if (height == 0 || width == 0) {
                width = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
                height = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);
            }
            CodecSession decoderSession = new CodecSession(decoderCodec, videoFormat);
            decoder = graph.addNode(NODE_VIDEO_DECODER, "VideoD",
                c -> createVideoDecoder(renderLooper, decoderSession, c)
            );
            if ((flags & FLAG_FIX_VIDEO_TIMESTAMP) != 0) {
                decoder.get().setFrameIntervalMin(10);
            }
            graph.connect(videoInput, 0, decoder, 0);
            graph.connect(decoder, 0, decoderOutput, 0);
        }

        // The encoder is made before the compositor because the compositor needs the encoder's
        // input surface as its output.
        if (encoder == null) {
            encoder = createVideoEncoderNode(graph, encoderLooper);
        }
        if (encoderOutput == null) {
            encoderOutput = graph.addNode(PREDEFINED_NODE_VIDEO_ENCODER_OUT, "VideoEOut",
                DefaultCompositionExporter::createVideoOut
            );
            graph.connect(encoder, 0, encoderOutput, 0);
        }


        Surface encoderSurface;
        MediaFormat encoderFormat;
        MediaFormat encodingFormat;
        NodeHolder<SurfaceToImage> surfaceNode;
        // A CropFilterNode exposes its own input surface. Any other encoder is cast to
        // FFVideoEncoder and fed by a SurfaceToImage node, configured with the encoder's input
        // format and 1, whose surface the compositor draws into.
        if (encoder.get() instanceof CropFilterNode) {
            MediaCodecNode mediaCodecEncoder = (CropFilterNode) encoder.get();
            encoderSurface = mediaCodecEncoder.getInputSurface();
            encoderFormat = mediaCodecEncoder.getOutputFormat();
            encodingFormat = mediaCodecEncoder.getInputFormat();
            surfaceNode = null;
        } else {
            FFVideoEncoder ffVideoEncoder = (FFVideoEncoder) encoder.get();
            encoderFormat = ffVideoEncoder.getOutputFormat();
            encodingFormat = ffVideoEncoder.getInputFormat();
            surfaceNode = graph.findNode(PREDEFINED_NODE_VIDEO_ENCODER_INPUT);
            if (null == surfaceNode) {
                surfaceNode = graph.addNode(PREDEFINED_NODE_VIDEO_ENCODER_INPUT,
                    "VideoE/In",
                    DefaultCompositionExporter::createVideoEncoderIn
                );
                surfaceNode.get().configure(encodingFormat, 1);
                graph.connect(surfaceNode, 0, encoder, 0);
            }
            encoderSurface = surfaceNode.get().getInputSurface();
        }

        if (encoderSurface == null) {
            Logger.d(TAG, "video compositor output surface not ready");
            return null;
        }

        if (compositorNode == null) {
            RenderQueue renderCommandQueue = this.commandSource.getCommandQueue(0);

            compositorNode = graph.addNode(PREDEFINED_NODE_VIDEO_COMPOSITOR, "VideoComp",
                c -> createVideoCompositor(renderCommandQueue, c)
            );

            // The pixel format comes from the encoder input format's "ff-pixel-format" key, or -1
            // when that key is absent.
            int surfaceFormat = MediaFormatUtils.getInteger(encodingFormat, "ff-pixel-format", -1);
            compositorNode.get().setVideoSize(width, height)
                .setOutputSurface(encoderSurface)
                .setOutputPixelFormat(surfaceFormat)
            ;

            // Decoded frames enter the compositor's main port; its output goes to the
            // SurfaceToImage node when one exists, otherwise straight to the encoder.
            graph.connect(decoderOutput, 0, compositorNode, VIDEO_COMPOSITOR_BUFFER_MAIN);
            if (null != surfaceNode) {
                graph.connect(compositorNode, 0, surfaceNode, 0);
            } else {
                graph.connect(compositorNode, 0, encoder, 0);
            }
        }

        // Checked after the compositor is wired, so a not-ready encoder still leaves the earlier
        // nodes in the graph.
        if (encoderFormat == null) {
            Logger.d(TAG, "video encoder output format not ready");
            return null;
        }

        TrackOutput output = new TrackOutput();
        output.format = encoderFormat;
        output.node = encoderOutput;
        return output;
    }

    /**
     * Creates the video encoder node from a raw video format sized by the width and height fields,
     * which setupVideoPipeline may already have replaced with the stream's size. The format asks
     * for surface input, limited colour range and a "bt470bg" colourspace.
     */
    public final NodeHolder<? extends MediaNode> createVideoEncoderNode(PipelineGraph graph, Looper looper) throws Throwable {
        MediaFormat format = MediaFormat.createVideoFormat("video/raw", width, height);
        // surface input color format
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_LIMITED);
        format.setString("ff-colorspace", "bt470bg");
        // The factory result decides the node type. A CodecSession gets a MediaCodec-backed
        // CropFilterNode; anything else is cast to CodecContext for FFVideoEncoder.
        Object encoder = encoderFactory.createEncoder(format);
        if (encoder instanceof CodecSession) {
            return graph.addNode(PREDEFINED_NODE_VIDEO_ENCODER, "VideoE/MC",
                c -> createVideoEncoderMC(looper, encoder, c)
            );
        }
        return graph.addNode(PREDEFINED_NODE_VIDEO_ENCODER, "VideoE/FF",
            c -> createVideoEncoderFF(looper, encoder, c)
        );
    }

    /**
     * Video decoder node on the render looper; the audio decoders use the same class with false as
     * the last argument.
     */
    public static MediaCodecDecoder createVideoDecoder(Looper looper, CodecSession codec, MediaContext ctx) throws Throwable {
        return new MediaCodecDecoder(ctx, looper, codec, true);
    }

    /**
     * Casts the factory's result; only reached when createVideoEncoderNode saw a CodecSession.
     */
    public static CropFilterNode createVideoEncoderMC(
        Looper looper
        , Object codec
        , MediaContext ctx
    ) throws Throwable {
        return new CropFilterNode(ctx, looper, (CodecSession)codec);
    }

    /**
     * Casts the factory's result to CodecContext and passes 16 to the encoder node.
     */
    public static FFVideoEncoder createVideoEncoderFF(
        Looper looper
        , Object encoder
        , MediaContext ctx
    ) throws Throwable {
        return new FFVideoEncoder(ctx, looper, (CodecContext)encoder, 16);
    }

    /**
     * Sets up up to two decoded audio sources: the video file's audio, read by its own demuxer,
     * when a stream exists and the track is not muted, and the separate audio track when present
     * and not muted. No source gives an empty TrackOutput, two go through the mixer, one through
     * an exchange. Returns null while a decoder or encoder format is not ready.
     */
    public final TrackOutput setupAudioPipeline(PipelineGraph graph, int sourceIndex, MediaFormat audioFormat, long videoDuration, Looper looper) throws Throwable
    {
        NodeHolder<MediaCodecDecoder> audioD0 = graph.findNode(NODE_AUDIO_DECODER_MAIN);
        // A source that is absent keeps volume 1; volumes only matter when both sources are mixed.
        float volume0 = 1;
        if ((sourceIndex >= 0) && !videoTrack.isMute()) {
            // A second extractor on the same path keeps the audio branch separate from the video
            // demuxer.
            NodeHolder<DefaultMediaExtractorNode> audioDemuxer0 = graph.findNode(NODE_AUDIO_MAIN_DEMUXER);
            NodeHolder<SampleSinkNode> audioIn0 = graph.findNode(NODE_AUDIO_MAIN_INPUT);
            if (audioDemuxer0 == null) {
                audioDemuxer0 = graph.addNode(NODE_AUDIO_MAIN_DEMUXER, "AudioDemuxer0",
                    c -> createAudioDemuxer0(looper, c));
                audioDemuxer0.get().configure(videoTrack.getPath());
            }
            if (null == audioIn0) {
                audioIn0 = graph.addNode(NODE_AUDIO_MAIN_INPUT, "AudioIn0",
                    DefaultCompositionExporter::createAudioIn0
                );
                graph.connect(audioDemuxer0, sourceIndex, audioIn0, 0);
            }
            if (audioD0 == null) {
                // Configured with no surface, so decoded audio comes out as byte buffers.
                MediaCodec codec = MediaCodec.createDecoderByType(audioFormat.getString(MediaFormat.KEY_MIME));
                codec.configure(audioFormat, null, null, 0);
                CodecSession codecSession = new CodecSession(codec, audioFormat);
                audioD0 = graph.addNode(NODE_AUDIO_DECODER_MAIN, "AudioD0",
                    c -> createAudioDecoder0(looper, codecSession, c));
                graph.connect(audioIn0, 0, audioD0, 0);
            }
            volume0 = videoTrack.getVolume();
        }

        NodeHolder<MediaCodecDecoder> audioD1 = graph.findNode(NODE_AUDIO_DECODER_TAPE);
        AudioTrack tapeTrack = this.audioTrack;
        float volume1 = 1;
        // The separate audio track's branch; its demuxer and time editor are set up only when the
        // demuxer is first created.
        if (tapeTrack != null && !audioTrack.isMute()) {
            NodeHolder<DefaultMediaExtractorNode> demuxer1 = graph.findNode(NODE_AUDIO_TAPE_DEMUXER);
            NodeHolder<SampleSinkNode> audioIn1 = graph.findNode(NODE_AUDIO_TAPE_INPUT);

            MediaFormat format1 = null;
            int index1 = -1;
            String path1 = audioTrack.getPath();

            if (null == demuxer1) {
                demuxer1 = graph.addNode(NODE_AUDIO_TAPE_DEMUXER, "AudioDemuxer1",
                    (context) -> createAudioDemuxer1(looper, context)
                );
                demuxer1.get().configure(path1);

                // A range edit with start below end repeats that range over the video's duration;
                // an empty or inverted range gets no editor. Any other edit, null included, shifts
                // the track by its start time instead. Example: range 2.0 to 5.0 s gives begin
                // 2,000,000 and end 5,000,000 µs; a start time of 1.5 s gives offset 1,500,000 µs.
                TimeEdit edit = tapeTrack.getTimeEdit();
                if (edit instanceof TimeRangeEdit) {
                    TimeRangeEdit trim = (TimeRangeEdit) edit;
                    if (trim.getRangeStart() < trim.getRangeEnd()) {
                        long begin = (long) (trim.getRangeStart() * 1_000_000.0f);
                        long end = (long) (trim.getRangeEnd() * 1_000_000.0f);
                        AudioRangeRepeater timeEditor = new AudioRangeRepeater.Builder()
                            .setDuration(videoDuration)
                            .setUseSampleTimestamp(false)
                            .setRange(begin, end)
                            .get();
                        demuxer1.get().setTimeEditor(timeEditor);
                    }
                } else {
                    long offset = (long) (tapeTrack.getStartTime() * 1_000_000.0f);
                    FixedTimeEditor timeEditor = new FixedTimeEditor(offset, videoDuration);
                    demuxer1.get().setTimeEditor(timeEditor);
                }
            }

            // Same scan as in buildGraph: the first audio stream of the track's file is used and
            // later ones are logged.
            for (int i = 0; ; ++i) {
                DefaultMediaExtractorNode audioDemuxer1 = demuxer1.get();
                if (audioDemuxer1.getSourcePort(i) == null) {
                    break;
                }
                MediaFormat format = audioDemuxer1.getOutputFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (MediaFormatUtils.isAudio(mime)) {
                    if (null == format1) {
                        format1 = format;
                        index1 = i;
                    } else {
                        Logger.fw(TAG, "audio stream ignored: index=%d %s", i, mime);
                    }
                }
            }

            if (null == audioIn1) {
                audioIn1 = graph.addNode(NODE_AUDIO_TAPE_INPUT, "AudioIn1",
                    DefaultCompositionExporter::createAudioIn1
                );
                graph.connect(demuxer1, index1, audioIn1, 0);
            }
            if (audioD1 == null) {
                MediaCodec codec = MediaCodec.createDecoderByType(format1.getString(MediaFormat.KEY_MIME));
                codec.configure(format1, null, null, 0);
                CodecSession codecSession = new CodecSession(codec, format1);
                audioD1 = graph.addNode(NODE_AUDIO_DECODER_TAPE, "AudioD1",
                    c -> createAudioDecoder1(looper, codecSession, c)
                );
                graph.connect(audioIn1, 0, audioD1, 0);
            }
            volume1 = audioTrack.getVolume();
        }

        NodeHolder<AudioEncoderNode> encoderNode = null;
        // With both decoders present the mixer is used; with one, the exchange passes its output
        // straight to the encoder.
        if (null == audioD0 && null == audioD1) {
            return new TrackOutput();
        } else if ((null != audioD0) && (null != audioD1)) {
            encoderNode = setupAudioMixer(graph, looper, audioD0, audioD1, volume0, volume1);
        } else {
            NodeHolder<MediaCodecDecoder> src = audioD0 != null ? audioD0 : audioD1;
            encoderNode = setupAudioExchange(graph, looper, src);
        }

        // Null here means a decoder's output format is not known yet.
        if (null == encoderNode) {
            return null;
        }

        // The encoder's output link is created once and is what the muxer connects to.
        NodeHolder<ByteBufferSampleLink> encoderOutput = graph.findNode(NODE_AUDIO_ENCODER_OUTPUT);
        if (null == encoderOutput) {
            encoderOutput = graph.addNode(NODE_AUDIO_ENCODER_OUTPUT, "AudioEOut",
                DefaultCompositionExporter::createAudioOut
            );
            graph.connect(encoderNode, 0, encoderOutput, 0);
        }

        MediaFormat encoderFormat = encoderNode.get().getOutputFormat();
        if (null == encoderFormat) {
            Logger.d(TAG, "audio encoder output format not ready");
            return null;
        }

        TrackOutput output = new TrackOutput();
        output.format = encoderFormat;
        output.node = encoderOutput;
        return output;
    }

    /**
     * Node factories handed to graph.addNode; each builds its node from the MediaContext the graph
     * passes in, plus the looper or codec it captures.
     */
    public static DefaultMediaExtractorNode createVideoDemuxer(Looper looper, MediaContext ctx) throws Throwable {
        return new DefaultMediaExtractorNode(ctx, looper);
    }

    public static DefaultMediaExtractorNode createAudioDemuxer0(Looper looper, MediaContext ctx) throws Throwable {
        return new DefaultMediaExtractorNode(ctx, looper);
    }

    public static DefaultMediaExtractorNode createAudioDemuxer1(Looper looper, MediaContext ctx) throws Throwable {
        return new DefaultMediaExtractorNode(ctx, looper);
    }

    public static SampleSinkNode createVideoIn(MediaContext ctx) throws Throwable {
        return new SampleSinkNode<>(ctx);
    }

    public static SurfaceToImage createVideoEncoderIn(MediaContext ctx) throws Throwable {
        return new SurfaceToImage(ctx);
    }

    /**
     * Uses render queue 0, the same queue the compositor is given.
     */
    private DecoderTextureQueueNode createVideoDecoderOut(MediaContext ctx) throws Throwable {
        return new DecoderTextureQueueNode(ctx, commandSource.getCommandQueue(0));
    }

    /**
     * Captures shardMask at creation, so a later setShardMask does not reach an existing
     * compositor.
     */
    private VideoCompositorNode createVideoCompositor(RenderQueue queue, MediaContext ctx) throws Throwable {
        return new VideoCompositorNode(ctx, queue, stageProvider, project, tracker, shardMask);
    }

    public static ByteBufferSampleLink createVideoOut(MediaContext ctx) throws Throwable {
        return new ByteBufferSampleLink(ctx);
    }

    /**
     * The encoder codec comes from encoderFactory and is created before this factory runs.
     */
    public static AudioEncoderNode createAudioEncoder(Looper looper, CodecSession encoderCodec, MediaContext ctx) throws Throwable {
        return new AudioEncoderNode(ctx, looper, encoderCodec);
    }

    public static SampleSinkNode createAudioIn0(MediaContext ctx) throws Throwable {
        return new SampleSinkNode<>(ctx);
    }

    public static MediaCodecDecoder createAudioDecoder0(Looper looper, CodecSession decoderCodec, MediaContext ctx) throws Throwable {
        return new MediaCodecDecoder(ctx, looper, decoderCodec, false);
    }

    public static MediaCodecDecoder createAudioDecoder1(Looper looper, CodecSession decoderCodec, MediaContext ctx) throws Throwable {
        return new MediaCodecDecoder(ctx, looper, decoderCodec, false);
    }

    public static SampleSinkNode createAudioIn1(MediaContext ctx) throws Throwable {
        return new SampleSinkNode<>(ctx);
    }

    /**
     * Runs on the looper passed in, the render thread's for audio.
     */
    public static ByteBufferSampleExchange createAudioExchange(Looper looper, MediaContext ctx) throws Throwable {
        return new ByteBufferSampleExchange(ctx, looper);
    }

    public static ByteBufferSampleLink createAudioOut0(MediaContext ctx) throws Throwable {
        return new ByteBufferSampleLink(ctx);
    }

    public static ByteBufferSampleLink createAudioOut1(MediaContext ctx) throws Throwable {
        return new ByteBufferSampleLink(ctx);
    }

    public static SampleSinkNode createAudioEncoderIn(MediaContext ctx) throws Throwable {
        return new SampleSinkNode<>(ctx);
    }

    public static ByteBufferSampleLink createAudioOut(MediaContext ctx) throws Throwable {
        return new ByteBufferSampleLink(ctx);
    }

    /**
     * Mixes the two decoded sources. Each decoder feeds its own link node, the encoder is created
     * first so that its input format sets the mixer's output rate and channel layout, and the
     * mixer is a FilterGraphRunner built from a textual filter graph. Returns null until both
     * decoders report output formats.
     */
    public final NodeHolder<AudioEncoderNode> setupAudioMixer(
        PipelineGraph graph
        , Looper looper
        , NodeHolder<MediaCodecDecoder> audioD0
        , NodeHolder<MediaCodecDecoder> audioD1
        , float volume0
        , float volume1
    ) throws Throwable {
        NodeHolder<ByteBufferSampleLink> exchange0 = graph.findNode(NODE_AUDIO_MIXER_IN0);
        if (exchange0 == null) {
            exchange0 = graph.addNode(NODE_AUDIO_MIXER_IN0, "AudioDOut0",
                    DefaultCompositionExporter::createAudioOut0
            );
            graph.connect(audioD0, 0, exchange0, 0);
        }

        NodeHolder<ByteBufferSampleLink> exchange1 = graph.findNode(NODE_AUDIO_MIXER_IN1);
        if (exchange1 == null) {
            exchange1 = graph.addNode(NODE_AUDIO_MIXER_IN1, "AudioDOut1",
                    DefaultCompositionExporter::createAudioOut1
            );
            graph.connect(audioD1, 0, exchange1, 0);
        }

        // Both decoder formats are needed to describe the two filter sources.
        MediaFormat decoderFormat0 = audioD0.get().getOutputFormat();
        if (null == decoderFormat0) {
            Logger.d(TAG, "audio decoder 0 not ready");
            return null;
        }
        MediaFormat decoderFormat1 = audioD1.get().getOutputFormat();
        if (null == decoderFormat1) {
            Logger.d(TAG, "audio decoder 1 not ready");
            return null;
        }

        NodeHolder<? extends MediaNode> mixOutputSink = graph.findNode(NODE_AUDIO_ENCODER_INPUT);
        if (null == mixOutputSink) {
            mixOutputSink = graph.addNode(NODE_AUDIO_ENCODER_INPUT, "AudioEIn",
                DefaultCompositionExporter::createAudioEncoderIn
            );
        }

        // The encoder's input format below sets the mixer's output format.
        NodeHolder<AudioEncoderNode> encoderNode = createAudioEncoderNode(graph, looper, mixOutputSink, 0, 0);
        MediaFormat audioFormat = encoderNode.get().getInputFormat();

        NodeHolder<FilterGraphRunner> mixerNode = graph.findNode(PREDEFINED_NODE_AUDIO_MIXER);
        if (null == mixerNode) {
            String graphDescription;
            {
                FilterGraph mediaFilterGraph = new FilterGraph();
                AudioBufferSource audioSource0 = createAudioSource(mediaFilterGraph, decoderFormat0);
                AudioBufferSource audioSource1 = createAudioSource(mediaFilterGraph, decoderFormat1);

                // Mixes in shortest-duration mode, then converts to the encoder's sample rate and
                // default channel layout before the sink.
                AudioMix audioMix0 = mediaFilterGraph.addAudioMix(AudioMix.DURATION_SHORTEST);
                AudioFormat2 audioFormattrans = mediaFilterGraph.addAudioOutputFormat(
                    audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                    1,
                    FfAudioUtils.getDefaultChannelLayout(audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
                );
                AudioBufferSink audioOutput = mediaFilterGraph.addAudioSink();

                // Example: volume0 1.0 and volume1 0.5 give a factor of 0.5, and the sources are
                // swapped so the separate track passes through the volume filter while the file's
                // audio is mixed unscaled. Equal volumes, even 0.5 and 0.5, add no volume filter
                // at all.
                if (volume0 != volume1) {
                    // scale the quieter source relative to the louder one
                    float volume;
                    if (volume0 > volume1) {
                        volume = (float) volume1 / (float) volume0;
                        AudioBufferSource source = audioSource0;
                        audioSource0 = audioSource1;
                        audioSource1 = source;
                    } else {
                        volume = (float) volume0 / (float) volume1;
                    }
                    AudioVolume audioVolume = mediaFilterGraph.addAudioVolume(volume);
                    mediaFilterGraph.connect(audioSource0, audioVolume);
                    mediaFilterGraph.connect(audioVolume, audioMix0);
                    mediaFilterGraph.connect(audioSource1, audioMix0);
                } else {
                    mediaFilterGraph.connect(audioSource0, audioMix0);
                    mediaFilterGraph.connect(audioSource1, audioMix0);
                }

                mediaFilterGraph.connect(audioMix0, audioFormattrans);
                mediaFilterGraph.connect(audioFormattrans, audioOutput);
                // The graph is serialised to a description string, which is what the runner node
                // receives.
                graphDescription = mediaFilterGraph.getString();
            }

            Logger.v(TAG, "audio mixer graph:");
            Logger.v(TAG, graphDescription);

            mixerNode = graph.addNode(PREDEFINED_NODE_AUDIO_MIXER, "AudioMixer",
                c -> createAudioMixer(looper, graphDescription, c)
            );
            // Configures port AUDIO_MIXER_BUFFER_AUDIO with the encoder's input format and 1024,
            // then the node itself, before any ports are connected.
            mixerNode.get().configureAudio(AUDIO_MIXER_BUFFER_AUDIO, audioFormat, 1024);
            mixerNode.get().configure();

            graph.connect(exchange0, 0, mixerNode, AUDIO_MIXER_BUFFER_AUDIO);
            graph.connect(exchange1, 0, mixerNode, AUDIO_MIXER_BUFFER_TAPE);
            graph.connect(mixerNode, 0, mixOutputSink, 0);
        }

        return encoderNode;
    }

    public static FilterGraphRunner createAudioMixer(Looper looper, String graph, MediaContext ctx) throws Throwable {
        return new FilterGraphRunner(ctx, looper, graph);
    }

    /**
     * Example: a 44100 Hz stereo format gives a source at 44100 Hz with the default layout for 2
     * channels and a channel count of 2.
     */
    public static AudioBufferSource createAudioSource(FilterGraph g, MediaFormat format) {
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int channelLayout = FfAudioUtils.getDefaultChannelLayout(channelCount);
        return g.addAudioSource(sampleRate, 1, channelLayout, channelCount);
    }

    /**
     * Passes a single decoder's output to the encoder through an exchange node; the encoder takes
     * the decoder's sample rate and channel count. Returns null until the decoder reports its
     * output format.
     */
    public final NodeHolder<AudioEncoderNode> setupAudioExchange(PipelineGraph graph
        , Looper looper
        , NodeHolder<MediaCodecDecoder> decoder
    ) throws Throwable
    {
        NodeHolder<ByteBufferSampleExchange> exchange = graph.findNode(PREDEFINED_NODE_AUDIO_EXCHANGE);
        if (exchange == null) {
            exchange = graph.addNode(PREDEFINED_NODE_AUDIO_EXCHANGE, "AudioExchange",
                c -> createAudioExchange(looper, c)
            );
            graph.connect(decoder, 0, exchange, 0);
        }

        MediaFormat decoderFormat = decoder.get().getOutputFormat();
        if (decoderFormat == null) {
            Logger.d(TAG, "audio decoder not ready");
            return null;
        }

        // Only true before the encoder is connected below, so the exchange is configured once, on
        // the first build in which the decoder format is known.
        if (!graph.isSourceConnected(exchange, 0)) {
            exchange.get().configure(decoderFormat);
        }

        return createAudioEncoderNode(graph, looper, exchange,
            decoderFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
            decoderFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    }

    /**
     * Creates the audio encoder once, from a raw audio format with the given rate and channels,
     * and connects the given sink's port 0 to it. Unlike the video path, the factory's result is
     * always cast to CodecSession here.
     */
    public final NodeHolder<AudioEncoderNode> createAudioEncoderNode(PipelineGraph graph
        , Looper looper
        , NodeHolder<? extends MediaNode> mixOutputSink
        , int sampleRate, int channelCount
    ) throws Throwable {
        NodeHolder<AudioEncoderNode> encoderNode = graph.findNode(PREDEFINED_NODE_AUDIO_ENCODER);
        if (encoderNode == null) {
            MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/raw",
                    sampleRate,
                    channelCount
            );
            CodecSession encoderCodec = (CodecSession) encoderFactory.createEncoder(audioFormat);

            encoderNode = graph.addNode(PREDEFINED_NODE_AUDIO_ENCODER, "AudioE",
                c -> createAudioEncoder(looper, encoderCodec, c)
            );

            graph.connect(mixOutputSink, 0, encoderNode, 0);
        }
        return encoderNode;
    }

    /**
     * Runs on the main thread through observeOn; the track is stored before the start message is
     * posted so buildGraph can read its path on the render thread.
     */
    public final void onVideoTrackReady(VideoTrack track) {
        this.videoTrack = track;
        controlHandler.sendEmptyMessage(MSG_PIPELINE_START);
    }

    /**
     * Posts to handler so the error path runs on the constructing thread like other results.
     */
    private void onSnapshotTrackError(Throwable t) throws Exception {
        Logger.e(TAG, "failed to create snapshot video track", t);
        handler.post(() -> handleSnapshotError(t));
    }

    /**
     * Only muxer and compositor progress is forwarded; other nodes are ignored. The progress float
     * travels as raw bits in arg1.
     */
    @Override
    public void onNodeProgress(MediaPipeline p, NodeHolder<?> node, float progress) {
        // arg2 of the progress message: 0 for the muxer, 1 for the compositor
        int source;
        if (node == muxerNode) {
            source = 0;
        } else if (PREDEFINED_NODE_VIDEO_COMPOSITOR == p.getNodeID(node)) {
            source = 1;
        } else {
            return;
        }

        handler.obtainMessage(MSG_PROGRESS, Float.floatToIntBits(progress), source).sendToTarget();
    }

    @Override
    public void onStateTransition(MediaPipeline p) {
        // Any stop, whether after completion, an error or a cancel, posts the completion message,
        // which chooses the status.
        if (p.isStopped()) {
            handler.sendEmptyMessage(MSG_PIPELINE_COMPLETE);
        }
    }

    @Override
    public void onError(MediaPipeline p, MediaPipelineException error) {
        // Only reports the error; finishing the export waits for the pipeline to stop.
        handler.obtainMessage(MSG_ERROR, error).sendToTarget();
    }

    @Override
    public void onNodeComplete(MediaPipeline pipeline, NodeHolder<?> node, int nodeId) {
        // The first node to complete stops the whole pipeline, which leads to onStateTransition
        // and finishExport.
        pipeline.stop();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            case MSG_PIPELINE_START:
                startPipeline();
                break;

            case MSG_PIPELINE_STOP:
                stopPipeline();
                break;

            case MSG_RELEASE:
                release();
                break;

            case MSG_PIPELINE_COMPLETE:
                finishExport();
                break;

            case MSG_SET_DURATION:
                setDuration2(Float.intBitsToFloat(msg.arg1));
                break;

            case MSG_PROGRESS:
                reportProgress(msg.arg2, Float.intBitsToFloat(msg.arg1));
                break;

            case MSG_ERROR:
                notifyError((MediaPipelineException)msg.obj);
                break;
        }
        return false;
    }

    /**
     * Reached through MSG_RELEASE on the render thread, so the pipeline is closed on its own
     * looper before both threads are quit.
     */
    public final void release() {
        pipeline.close();
        ThreadUtils.quitSafely(renderThread);
        ThreadUtils.quitSafely(encoderThread);
    }

    /**
     * Reports the status to the tracker and, only on success, the output path to the completion
     * listener, then posts release to the render thread. Status is 0 on success; an error gives -5
     * even if the export was also cancelled.
     */
    public final void finishExport() {
        // -5: failed, -4: cancelled
        int status;
        if (null != error) {
            status = -5;
        } else if (cancelled) {
            status = -4;
        } else {
            status = 0;
        }

        {
            ExportTrackerListener tracker = this.tracker;
            if (null != tracker) {
                tracker.onExportEnd(outputTarget.toString(), status, error);
            }
        }

        if (!cancelled && error == null) {
            EventListener<VideoExporter, String> listener = this.completionCallback;
            if (null != listener) {
                listener.onEvent(this, outputTarget.toString());
            }
        }

        controlHandler.sendEmptyMessage(MSG_RELEASE);
    }

    /**
     * Records the error so a later finishExport reports failure, and tells the error listener at
     * once.
     */
    public final void notifyError(Throwable err) {
        error = err;
        if (null != errorCallback) {
            errorCallback.onEvent(this, err);
        }
    }

    /**
     * Track is 0 for the muxer and 1 for the compositor, as set in onNodeProgress.
     */
    public final void reportProgress(int track, float progress) {
        Logger.fd(TAG, "exporter progress: %.2f/%.2f", progress, duration);
        ProgressCallback<VideoExporter> progressListener = this.progressCallback;
        if (null != progressListener) {
            progressListener.onProgress(this, track, progress);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (null != snapshotSubscription) {
            snapshotSubscription.dispose();
            snapshotSubscription = null;
        }
        controlHandler.sendEmptyMessage(MSG_PIPELINE_STOP);
    }

    /**
     * Either overload must be called before start(); the muxer and finishExport both read
     * outputTarget.
     */
    public void setOutputPath(@NonNull Context context, @NonNull Uri uri) {
        this.outputTarget = new MediaSource(context, uri);
    }

    @Override
    public void setOutputPath(@NonNull File filename) {
        this.outputTarget = new MediaSource(filename);
    }

    @Override
    public void setOnErrorCallback(EventListener<VideoExporter, Throwable> listener) {
        this.errorCallback = listener;
    }

    @Override
    public void setOnCompletionCallback(EventListener<VideoExporter, String> listener) {
        this.completionCallback = listener;
    }

    @Override
    public void setOnProgressCallback(ProgressCallback<VideoExporter> listener) {
        this.progressCallback = listener;
    }

    @Override
    public void setShardMask(int mask) {
        this.shardMask = mask;
    }

    @Override
    public float getDuration() {
        return this.duration;
    }

    /**
     * Receives the video duration from buildGraph through MSG_SET_DURATION. Example: 0.4 s becomes
     * 1.0 s, while 12.5 s is kept.
     */
    public final void setDuration2(float duration) {
        // never below one second
        this.duration = Math.max(duration, 1.0f);
    }

    @Override
    public void start() throws IllegalStateException {
        if (null != this.snapshotSubscription) {
            return;
        }

        ExportTrackerListener tracker = this.tracker;
        if (null != tracker) {
            tracker.onExportBegin(width, height);
        }
        this.audioTrack = TrackUtils.getSnapshotAudioTrack(this.project, this.shardMask);

        this.snapshotSubscription = this.project.getSnapshotVideoTrack()
            .subscribeOn(ThreadPools.THREAD_POOL)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(this::onVideoTrackReady, this::onSnapshotTrackError)
        ;
    }

    private void handleSnapshotError(Throwable t) {
        finishWithError(t);
    }

    /**
     * Used when the snapshot fails, before any pipeline has started, so the export is finished
     * directly rather than through a pipeline stop.
     */
    public final void finishWithError(Throwable t) {
        notifyError(t);
        finishExport();
    }

    /**
     * Called from handleMessage on the render thread, the looper the pipeline was built on.
     */
    public final void startPipeline() {
        pipeline.start();
    }

    public final void stopPipeline() {
        pipeline.stop();
    }

    /**
     * flag = true lets callers combine these values with bitwise OR.
     */
    @IntDef(flag = true, value = {
        FLAG_VIDEO_ENCODER_THREAD
        , FLAG_FIX_VIDEO_TIMESTAMP
    })
    public @interface Flags {
    }
}
