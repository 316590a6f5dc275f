/*
 * Builds the media objects an editing session needs and hands them out through MediaFactory:
 * render stages, recorders, exporters, transcoders, thumbnailers, players and cover images. Most
 * builders cast the SessionClient to SessionClientImpl and share one RenderDevice that is kept
 * among the session's shared instances. That device is created on first use, or again when its
 * first command queue is gone. Stage builders choose a DuetRecordStage, RaceRenderer or
 * LegacyCompositor through isRaceRenderEnabled and keep the latest preview stage in the compositor
 * field. They then attach per-use extensions made by the static factory methods at the end.
 * Settings resolved once in the constructor drive encoder flags, media policies and feature
 * switches. Tracker hooks are added only after setTrackerFactory has supplied a factory.
 */
package app.export2;

import app.media.MediaCodecFactory;
import app.media.MediaCodecRecorder;
import app.media.MediaTranscoder;
import app.media.FrameSequenceExtractor;
import app.media.StateMediaPlayer;

import app.media.format.DefaultMediaPlayer;
import app.media.format.MediaSource;
import app.media.format.VideoMetadata;

import reactive.BitmapFuture;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.DeviceDescriptions;
import app.asset.AssetLoader;
import app.race.audio.RaceAudioChannel;
import app.clip2.ClipEditor;
import app.common.MaterialVersion;
import app.config3.DrabelorConfig;
import app.devicereport.GraphicsReport;
import app.devicereport.SystemReport;
import app.media3.ProgressCallback;
import app.media3.VideoExporter;
import app.media3.VideoPlayer;
import race.audio.AudioCaptureManager;
import app.tracking2.EditorTracker;

import com.taobao.android.librace.platform.IVoiceListener;
import com.taobao.taopai.business.media.DefaultCompositionExporter;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.stage.CaptureExtension;
import com.taobao.taopai.stage.CaptureOutputBinder;
import com.taobao.taopai.stage.BitmapStageInput;
import com.taobao.taopai.stage.DuetRecordStage;
import com.taobao.taopai.stage.ImageCaptureRenderer;
import com.taobao.taopai.stage.LegacyCompositor;
import com.taobao.taopai.stage.OutputDataType;
import com.taobao.taopai.stage.PreviewSurfaceStage;
import com.taobao.taopai.stage.RaceRenderer;
import com.taobao.taopai.stage.RenderFromType;
import com.taobao.taopai.stage.RenderHost;
import com.taobao.taopai.stage.RenderStateStage;
import com.taobao.taopai.stage.StageComposition;
import com.taobao.taopai.stage.StageController;
import com.taobao.taopai.stage.SurfaceOutputs;
import com.taobao.taopai.stage.SurfaceStageInput;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.taopai.tracking.ExportTrackerListener;
import com.taobao.taopai.tracking.Mission;
import com.taobao.taopai.tracking.MissionInfo;
import com.taobao.taopai.tracking.TrackerMission;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.android.media.SimpleMediaPlayer;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.graphics.opengl.NativeDraw2D;
import com.taobao.tixel.media.CodecPolicies;
import com.taobao.tixel.nle.DefaultProject;
import com.taobao.tixel.nle.TrackUtils;

import app.importer.MediaImporter;

import editor.CompositingPlayer;
import editor.PosterUtils;

import render.gl.Draw2DContextFactory;
import render.gl.EglBackend;
import render.gl.RenderBackend;
import render.gl.RenderDevice;
import render.gl.RenderDeviceBuilder;
import render.gl.RenderQueue;

import gl.query.GlCapabilities;

import typeface.DefaultTypefaceResolver;
import typeface.TypefaceResolver;

import app.thumbnail.video.PathThumbnailer;

import thumbnail.Thumbnailer;
import thumbnail.TimelineThumbnailer;

import app.export2.ExportOptionKeys;

import app.log.Logger;

import config.BooleanKey;

import java.util.function.Function;

import app.concurrent.ThreadPools;
import schedulers.MainThreadSchedulers;

import compress.CompressLoader;

import ui.UiThreadPoster;

import app.render2.ImageRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One instance is built per screen from its Context and Intent. Its fields are filled as the
 * session is used: compositor by createStage, mission by getOrCreateMission, and trackerFactory by
 * setTrackerFactory.
 */
public class StageBootstrapFactory implements MediaFactory {

    /**
     * Passed to report senders, to MediaCodecRecorder and to every stage constructor, so it must
     * outlive every object built here.
     */
    @NonNull
    public final Context context;
    /**
     * May be null. When present it supplies the mission id and sequence, and it is handed to
     * SessionClientImpl.initialize.
     */
    public final Intent intent;
    /**
     * Base parameter map. The constructor resolves it into settings, and isRaceRenderEnabled
     * copies it into a new map before merging anything over it.
     */
    public final Map<String, Object> defaultParams;
    /**
     * Turns a parameter map into a SessionConfig. It runs once in the constructor and again on
     * every isRaceRenderEnabled call that reaches the merged-config path.
     */
    public final Function<Map<String, Object>, SessionConfig> configResolver;
    /**
     * Resolved once, from defaultParams alone, at construction. Every settings.getBoolean,
     * getBitSet32 and getString lookup in this class reads this object.
     */
    public final SessionConfig settings;
    /**
     * Used for the system report, the graphics reports and the native Draw2D. reportGraphicsDevice
     * still tests it for null before use.
     */
    public final AbstractTracker tracker;
    /**
     * Latest stage returned by createStage. getDrawEngineType, setBeautyEnable, setVoiceListener
     * and setRenderVolume act on it. Stages built for export through createVideoExportStage are
     * never stored here, and the field stays null until a preview stage exists.
     */
    public StageComposition compositor;

    /**
     * Null until setTrackerFactory is called. While null, the importer, recorder and exporter
     * trackers and the EditorTracker are not created.
     */
    public TrackerFactory trackerFactory;

    /**
     * Cached by getOrCreateMission so every session client built by this factory shares one
     * MissionInfo.
     */
    public MissionInfo mission;

    public StageBootstrapFactory(
            @NonNull Context context,
            @Nullable Intent intent,
            @Nullable Bundle savedInstanceState,
            @NonNull Map<String, Object> defaultParams,
            @NonNull Function<Map<String, Object>, SessionConfig> configResolver,
            @NonNull AbstractTracker tracker) {
        this.context = context;
        this.intent = intent;
        this.defaultParams = defaultParams;
        this.configResolver = configResolver;
        // Runs the resolver during construction, so configResolver must already work with
        // defaultParams when this constructor is called.
        this.settings = configResolver.apply(defaultParams);
        this.tracker = tracker;
        // Posts the system report to run 5000 ms later on the UI thread, so construction does not
        // wait for it. The lambda keeps context and tracker alive until then.
        UiThreadPoster.postDelayed(()->{SystemReport.sendSystemReportAsync(context,tracker);},5000);
        CompressLoader.initialize();
    }

    /**
     * Lazily creates the mission and returns the same instance on every later call. It is not
     * synchronized, so the first calls must come from one thread.
     */
    public final MissionInfo getOrCreateMission() {
        if (this.mission==null) {
            final String missionId;
            final int seq;
            if (null!=this.intent) {
                // A missing extra gives a null id, which is replaced by a generated unique name
                // below. A missing sequence defaults to 0.
                missionId = intent.getStringExtra("drabelor-mission-id");
                seq = intent.getIntExtra("drabelor-mission-seq", 0);
            }
            else {
                missionId = null;
                seq = 0;
            }

            // Example: an intent with a sequence extra of 3 and no id gives MissionInfo(generated
            // name, 3). A null intent gives MissionInfo(generated name, 0).
            this.mission = new MissionInfo(
                    missionId == null ? ExportHelper.generateUniqueName() : missionId,
                    seq);
        }
        return this.mission;
    }


    /**
     * Returns the session-wide RenderDevice, so preview stages, recorders, importers and exporters
     * all render through the same device and its command queues.
     */
    public final RenderDevice getOrCreateGraphicsDevice(SessionClient session) {
        RenderDevice graphicsDevice;
        long time=System.currentTimeMillis();
        // The device is kept among the session's shared instances, so this cast requires a
        // SessionClientImpl.
        graphicsDevice = ((SessionClientImpl) session).getSharedInstance(RenderDevice.class);
        // A device whose queue 0 is null counts as unusable. It is removed before a replacement is
        // added, which leaves the session holding only one device.
        if (null == graphicsDevice || null==graphicsDevice.getCommandQueue(0)) {
            if (null != graphicsDevice) {
                ((SessionClientImpl) session).removeSharedInstance(graphicsDevice);
            }

            // Two command queues are requested so that createRecorder can move encoding to queue
            // 1. reportGraphicsDevice is called back once the device has been initialized.
            final RenderDevice newGraphicsDevice = new RenderDeviceBuilder()
                    .setCommandQueueCount(2)
                    .setConfigChooser(RenderDeviceBuilder.getDefault2DConfigChooser())
                    .setDeviceInitializedCallback(this::reportGraphicsDevice)
                    .newInstance();
            graphicsDevice = newGraphicsDevice;
            ((SessionClientImpl) session).addSharedInstance(graphicsDevice);
        }
        // Logs the elapsed milliseconds, including device creation when it happened on this call.
        Logger.i("Bootstrap","getOrCreateGraphicsDevice cost = "+(System.currentTimeMillis()-time));
        return graphicsDevice;
    }

    /*
    是否开启race渲染 条件：
    有业务信息时：图片编辑开启Race且来源为图片，或业务场景开启了Race渲染
    否则按合并后的配置 USE_RACE_RENDER 判断
     */
    public final boolean isRaceRenderEnabled(SessionClientImpl impl,RenderFromType fromType){
        // When biz info is present, the scene value alone decides the result, and the
        // merged-config path below is not reached.
        if (null != impl.getBizInfo()){
            if (DrabelorConfig.isImageEditWithRace(impl.getBizInfo().get("biz_scene")) && fromType==RenderFromType.TYPE_IMAGE){
                return true;
            }

            return DrabelorConfig.isRaceOpen(impl.getBizInfo().get("biz_scene"));
        }

        // Builds a fresh map so the merge never writes into defaultParams. Later putAll calls
        // override keys that are already present.
        final Map<String, Object> unified = new HashMap<>();
        unified.putAll(defaultParams);
        final Map<String, String> bizInfo = impl.getBizInfo();
        if (null != bizInfo) {
            unified.putAll(bizInfo);
            // Adds scenario-derived entries from the biz info into the merged map before it is
            // resolved.
            DeviceDescriptions.fillScenario(unified, bizInfo);
        }
        // Resolves a new SessionConfig on every call instead of reading the cached settings.
        return configResolver.apply(unified).getBoolean(ExportOptionKeys.USE_RACE_RENDER);
    }

    /**
     * Invoked as the device-initialized callback. Both reports are skipped when the report switch
     * is off or no tracker is set.
     */
    public final void reportGraphicsDevice(RenderDevice graphicsDevice) {
        if (!settings.getBoolean(ExportOptionKeys.KEY_B_ENABLE_GRAPHICS_DEVICE_REPORT) || this.tracker == null) {
            return;
        }

        // The GL capability report is sent only when a description is available. The EGL report
        // below does not depend on it.
        final GlCapabilities r = graphicsDevice.getDescription();
        if (null != r) {
            GraphicsReport.sendGraphicsDeviceReport(this.context, this.tracker, r);
        }

        final RenderBackend backend = graphicsDevice.getDriver();
        // The EGL description is reported only when the device's driver is an EglBackend.
        if (backend instanceof EglBackend) {
            final EglBackend eglBackend = (EglBackend) backend;
            GraphicsReport.sendReport(this.context, this.tracker, eglBackend.getDescription());
        }
    }

    @Override
    public StageController createCameraCompositor(SessionClient session, @Nullable String cameraId) {
        // Delegates as a stage that is not recording, which gives camera flags 0.
        return createCameraCompositor(session, cameraId, false);
    }

    @Override
    @NonNull
    public StageController createImageExporter(@NonNull SessionClient session, int width, int height, @Nullable String currentCameraId) {
        // Delegates with isPhotoMode false, so the stage is created with flags 0.
        return createImageExporter(session, width, height, currentCameraId, false);
    }

    @Override
    public StageController createImageExporter(SessionClient session, int width, int height) {
        // Delegates with a null camera id.
        return createImageExporter(session, width, height, null);
    }

    @Override
    public StageController createImageCompositor(SessionClient session) {
        // Delegates with a null camera id.
        return createImageCompositor(session, null);
    }

    @Override
    public MediaTranscoder createExportTranscoder(SessionClient session, File outputFile, MediaTranscoder.Callback callback, ProgressCallback<MediaTranscoder> progressCallback, boolean isEncoderKeyFrameForced) {
        // Delegates with isCustomExportTheme false and theme -1.
        return buildExportTranscoder(session, outputFile, callback, progressCallback, false, -1);
    }

    @Override
    public MediaTranscoder createExportTranscoder(SessionClient session, File outputFile, MediaTranscoder.Callback callback, ProgressCallback<MediaTranscoder> progressCallback, int customExportTheme) {
        // Delegates with isCustomExportTheme true and the caller's theme value.
        return buildExportTranscoder(session, outputFile, callback, progressCallback, true, customExportTheme);
    }

    @Override
    public VideoExporter createExporter(SessionClient session, boolean isEncoderKeyFrameForced) {
        // Delegates with theme -1.
        return buildExporter(session, isEncoderKeyFrameForced,-1);
    }

    @Override
    public VideoExporter createExporter(SessionClient session, int customExportTheme) {
        // Delegates with isCustomExportTheme true and the caller's theme value.
        return buildExporter(session, true, customExportTheme);
    }

    @Override
    public ClipEditor createMediaTranscoder(SessionClient session) {
        final SessionClientImpl sessionImpl = (SessionClientImpl) session;

        // Builds an encoder factory in import mode, taking its default flags from the importer
        // flag key in settings.
        final MediaCodecFactory encoderFactory = ExportHelper.createExportConfig(settings,MediaCodecFactory.MODE_IMPORT, ExportOptionKeys.KEY_O_IMPORTER_DEFAULT_ENCODER_FACTORY_FLAGS);
        // One policy bit set drives both the importer and the choice of Draw2D below.
        final int policies = settings.getBitSet32(ExportOptionKeys.KEY_IMPORTER_MEDIA_POLICIES);

        final MediaImporter exporter = new MediaImporter(encoderFactory, policies);
        exporter.setGraphicsDevice(getOrCreateGraphicsDevice(sessionImpl));
        final AssetManager assetManager = sessionImpl.getContext().getAssets();
        // When the policies ask for the decoder color description fix, the native Draw2D with the
        // bundled shader is used. Otherwise a Draw2DContextFactory is created on the same
        // AssetManager.
        exporter.setDraw2D(CodecPolicies.shouldFixDecoderColorDescription(policies) ? createNativeDraw2D(assetManager) : new Draw2DContextFactory(assetManager));

        if (null != trackerFactory) {
            // The importer tracker is attached only when a tracker factory has been set.
            exporter.setTracker(trackerFactory.createImporterTracker(sessionImpl));
        }
        return exporter;
    }

    @Override
    public TimelineThumbnailer createTimelineThumbnailer(SessionClient session) {
        final SessionClientImpl sessionImpl = (SessionClientImpl) session;

        // Maps the project's snapshot video track, once it is available, to a MediaSource for
        // frame extraction.
        return createThumbnailerFromSource(session, TrackUtils.getSnapshotVideoTrack(sessionImpl.getProject())
                .map(StageBootstrapFactory::createVideoTrackSource)
        );
    }

    /**
     * Static so it can serve as a method reference in BitmapFuture.map. Only the track's path is
     * carried into the source.
     */
    public static MediaSource createVideoTrackSource(VideoTrack t) throws Exception {
        return new MediaSource(t.getPath());
    }

    /**
     * Every timeline-thumbnailer overload ends here. The source is passed as a future, so
     * extraction can wait until the source resolves.
     */
    public final TimelineThumbnailer createThumbnailerFromSource(SessionClient session, BitmapFuture<MediaSource> promise) {
        return new FrameSequenceExtractor()
                .setSource(promise);
    }

    @Override
    public TimelineThumbnailer createTimelineThumbnailer(SessionClient session, String path) {
        // Wraps a file path in an already-completed future.
        return createThumbnailerFromSource(session, BitmapFuture.just(new MediaSource(path)));
    }

    @Override
    public TimelineThumbnailer createTimelineThumbnailer(SessionClient session, Uri uri) {
        final SessionClientImpl sessionImpl = (SessionClientImpl) session;
        // Resolves the Uri through the session's Context.
        return createThumbnailerFromSource(session, BitmapFuture.just(new MediaSource(sessionImpl.getContext(), uri)));
    }

    @Override
    public TimelineThumbnailer createTimelineThumbnailer(SessionClient session, String path, Uri uri) {
        final SessionClientImpl sessionImpl = (SessionClientImpl) session;
        // Passes both the path and the Uri, with the session Context, to MediaSource.
        return createThumbnailerFromSource(session, BitmapFuture.just(new MediaSource(path,sessionImpl.getContext(),uri)));
    }

    @Override
    public Thumbnailer createThumbnailer(SessionClient session) {
        final SessionClientImpl sessionImpl = (SessionClientImpl) session;
        // The thumbnailer receives a future of the snapshot track's path instead of a ready path.
        final PathThumbnailer thumbnailer = new PathThumbnailer();
        thumbnailer.setVideoPath(
                TrackUtils.getSnapshotVideoTrack(sessionImpl.getProject())
                        .map(StageBootstrapFactory::getVideoTrackPath)
        );
        return thumbnailer;
    }

    /**
     * Static so it can serve as a method reference in BitmapFuture.map.
     */
    public static String getVideoTrackPath(VideoTrack t) throws Exception {
        return t.getPath();
    }

    @Override
    public BitmapFuture<File> getThumbnail(SessionClient session, File outputFile) {
        // Extracts the first frame and writes it as a JPEG on the thread pool, then delivers the
        // written File on the main thread.
        return ExportHelper.getFirstFrame(session)
                .map(a->saveBitmapAsJpeg(outputFile,a))
                .subscribeOn(ThreadPools.THREAD_POOL)
                .observeOn(MainThreadSchedulers.mainThread());
    }

    /**
     * Writes at quality 100 and returns the same File so it can be chained in map.
     * FileOutputStream truncates an existing file, and try-with-resources closes the stream even
     * if compress throws.
     */
    public static File saveBitmapAsJpeg(File outputFile, Bitmap b) throws Exception {
        try (final FileOutputStream o = new FileOutputStream(outputFile)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, o);
        }
        return outputFile;
    }

    @Override
    public BitmapFuture<Bitmap> getPosterImage(SessionClient session) {
        // Same first-frame pipeline as getThumbnail, but the Bitmap is delivered without being
        // saved.
        return ExportHelper.getFirstFrame(session)
                .subscribeOn(ThreadPools.THREAD_POOL)
                .observeOn(MainThreadSchedulers.mainThread());
    }

    @Override
    public Mission createMission(SessionClient session) {
        // Uses the global TrackerRegistry.TRACKER, not this factory's tracker field.
        return new TrackerMission(session, TrackerRegistry.TRACKER);
    }

    @Override
    public Project createProject() {
        // Creates a project with a null argument.
        return new DefaultProject(null);
    }

    @Override
    public void setTrackerFactory(TrackerFactory factory) {
        // Set this before building importers, recorders, exporters or stages, since those read it
        // only when they are created.
        this.trackerFactory = factory;
    }

    @Override
    public int getDrawEngineType() {
        // Returns 1 when the latest stage is a RaceRenderer. It returns 0 for any other stage and
        // when no stage exists yet.
        return this.compositor instanceof RaceRenderer ? 1 : 0;
    }

    @Override
    public boolean getSessionConfig(String path, boolean defaultValue) {
        // Builds a boolean key from the path and its default, so an absent entry yields
        // defaultValue.
        return this.settings.getBoolean(BooleanKey.of(path, defaultValue));
    }

    @Override
    public int getMaterialVersion() {
        return MaterialVersion.getMaterialVer();
    }

    @Override
    public void setBeautyEnable(boolean enable) {
        // Does nothing until createStage has stored a stage.
        if (compositor != null) {
            compositor.setBeautyEnable(enable);
        }
    }

    @Override
    public void setVoiceListener(Object listener) {
        // Applies only when the latest stage is a RaceRenderer and the listener implements
        // IVoiceListener. Any other combination is ignored without error.
        if (compositor instanceof RaceRenderer && listener instanceof IVoiceListener) {
            RaceRenderer raceRenderer = (RaceRenderer) compositor;
            raceRenderer.setVoiceListener((IVoiceListener) listener);
        }
    }

    @Override
    public void setRenderVolume(final int volume) {
        // Volume is forwarded only to a RaceRenderer. Other stages ignore it.
        if (compositor instanceof RaceRenderer) {
            ((RaceRenderer) compositor).setVolume(volume);
        }
    }

    @Override
    public RaceAudioChannel createAudioCaptureDevice(SessionClient client, Handler backgroundHandler) {
        // Returns a new capture manager on every call, bound to the given background handler.
        return new AudioCaptureManager(client, backgroundHandler);
    }

    @Override
    public MediaCodecRecorder createRecorder(SessionClient session) {
        // Shares the session device, so the recorder encodes through the same device and queues as
        // the preview.
        final RenderDevice renderDevice = getOrCreateGraphicsDevice(session);
        // Waits for the device description for at most 100 units of the method's timeout. A null
        // result is handled below.
        final GlCapabilities graphicsDevice = renderDevice.getDescriptionWithTimeout(100);

        int queueIndex = 0;
        // Queue 1 is chosen only when both the settings switch and the scene's multi-thread record
        // switch are on.
        if (settings.getBoolean(ExportOptionKeys.RECORDER_MULTI_THREAD_RENDER) &&
                DrabelorConfig.isMulThreadRecordOpen(BizInfoHelper.getBizScene(session))) {
            queueIndex = 1;
        }

        // Falls back to queue 0 when there is no description, no ES3 fence sync or fewer than two
        // queues. Example: both switches on but no fence sync gives queue 0.
        if (null == graphicsDevice) {
            Logger.w("Bootstrap", "no graphics device desc");
            queueIndex = 0;
        } else if (!graphicsDevice.hasFenceSyncES3() || renderDevice.getCommandQueueCount() < 2) {
            Logger.w("Bootstrap", "the device does not support mt rendering");
            queueIndex = 0;
        }

        // MediaCodec is always used. The real-frame-rate flag is ORed in only when its setting is
        // on.
        int encoderFactoryFlags=MediaCodecFactory.FLAG_USE_MEDIA_CODEC;
        if (settings.getBoolean(ExportOptionKeys.RECORDER_VIDEO_ENCODER_USE_REAL_FRAME_RATE)) {
            encoderFactoryFlags |=MediaCodecFactory.FLAG_USE_REAL_FRAME_RATE;
        }

        final MediaCodecFactory encoderFactory = new MediaCodecFactory(MediaCodecFactory.MODE_RECORD, encoderFactoryFlags);

        // Codec options are applied only when the setting holds a string. Otherwise the factory
        // keeps its own defaults.
        final String videoMediaCodecOptions = settings.getString(ExportOptionKeys.RECORDER_VIDEO_MEDIA_CODEC_OPTIONS);
        if (null != videoMediaCodecOptions) {
            encoderFactory.setVideoMediaCodecOptions(videoMediaCodecOptions);
        }

        // The recorder is bound to the command queue chosen above.
        final MediaCodecRecorder recorder = new MediaCodecRecorder(renderDevice.getCommandQueue(queueIndex), context, encoderFactory);
        if (null != trackerFactory) {
            recorder.setMediaRecorderTracker(trackerFactory.createRecorderTracker(session));
        }
        return recorder;
    }

    /**
     * Loads the Draw2D shader from the bundled assets. createNativeDraw2D calls this through a
     * supplier rather than at construction.
     */
    public static ByteBuffer loadDraw2DShader(AssetManager am) throws Exception {
        return AssetLoader.getByteBuffer(am, "tixel/draw2d.txl1");
    }

    /**
     * Replaces compositor on every call, so the previous stage is no longer reachable through the
     * setters here. The stage renders to a texture without a voice listener.
     */
    public final StageComposition createStage(SessionClient session, int flags, RenderFromType type) {
        final SessionClientImpl impl = (SessionClientImpl) session;
        compositor = createRenderStage(impl, flags, null, OutputDataType.TYPE_TEXTURE,type);
        return compositor;
    }

    public static int getCameraFlags(boolean isRecording) {
        // Recording gives stage flag 8, anything else gives 0.
        return isRecording ? 8 : 0;
    }

    @Override
    public StageController createCameraCompositor(SessionClient session, String cameraId, boolean isRecording) {
        // Always builds a TYPE_CAMERA stage.
        return createCameraCompositor(session, isRecording, RenderFromType.TYPE_CAMERA);
    }

    @Override
    public StageController createCameraCompositor(SessionClient session, boolean isRecording, RenderFromType fromType) {
        long time=System.currentTimeMillis();
        final StageComposition compositor = createStage(session, getCameraFlags(isRecording),fromType);

        // OES input is enabled for the capture renderer only when the chosen stage is a
        // RaceRenderer.
        final boolean enableOes = compositor instanceof RaceRenderer;

        // Extensions are added in this order: surface outputs, the optional record-together
        // preview surface, surface frame input, capture renderer, render state, and finally the
        // capture output binder.
        compositor.addExtension(StageBootstrapFactory::createCameraPreviewExtension);
        if (fromType == RenderFromType.TYPE_RECORD_TOGETHER) {
            // The preview surface stage is added only for record-together sessions.
            compositor.addExtension(StageBootstrapFactory::createRecordTogetherExtension);
        }
        compositor.addExtension(StageBootstrapFactory::createCameraFrameExtension);
        compositor.addExtension(renderHost -> createCameraCompositorExtension(enableOes, renderHost));
        compositor.addExtension(StageBootstrapFactory::createCameraAudioExtension);
        compositor.addExtension(CaptureOutputBinder::new);
        // Logs the elapsed milliseconds, including stage creation.
        Logger.i("Bootstrap","createCameraCompositor cost = "+(System.currentTimeMillis()-time));
        return compositor;
    }

    @Override
    public SimpleMediaPlayer createMediaPlayer() {
        // The seek-mode switch chooses DefaultMediaPlayer. Otherwise StateMediaPlayer is used.
        return settings.getBoolean(ExportOptionKeys.MEDIA_PLAYER_SEEK_MODE_SUPPORT) ? new DefaultMediaPlayer() : new StateMediaPlayer();
    }

    @Override
    public StageComposition getCompositor() {
        // Null until a preview stage has been built.
        return compositor;
    }

    @Override
    public VideoPlayer createPlayer(SessionClient session, SurfaceHolder view) {
        final SessionClientImpl sessionImpl = (SessionClientImpl) session;
        // A player stage uses the resizable flags, 2 or 0, and counts as TYPE_PLAYER for the race
        // decision.
        final StageComposition compositor = createStage(session,getResizableStageFlags(settings),RenderFromType.TYPE_PLAYER);
        // The chained setSurfaceHolder call acts on the value returned by addExtension for the
        // surface outputs.
        compositor.addExtension(StageBootstrapFactory::createPlayerSurfaceExtension)
                .setSurfaceHolder(view);
        compositor.addExtension(StageBootstrapFactory::createPlayerFrameExtension);
        compositor.addExtension(StageBootstrapFactory::createPlayerAudioExtension);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        return new CompositingPlayer(sessionImpl.getContext(), new Handler(), compositor);
    }

    public static int getResizableStageFlags(SessionConfig settings) {
        return settings.getBoolean(ExportOptionKeys.VIDEO_COMPOSITOR_RESIZABLE_STAGE) ? 2 : 0;
    }

    @Override
    public SessionClient createSessionClient() {

        long time=System.currentTimeMillis();
        // Fetching the mission first gives every session client from this factory the same
        // MissionInfo.
        final MissionInfo missionInfo = getOrCreateMission();
        // The typeface resolver reports to the global tracker registry and is handed to the
        // session.
        final DefaultTypefaceResolver sessionTracker = new DefaultTypefaceResolver(this.context, TrackerRegistry.TRACKER);
        final SessionClientImpl r = new SessionClientImpl(
                this.context,
                missionInfo,
                sessionTracker,
                this
        );
        // Initialization receives the intent, which may be null.
        r.initialize(this.intent);
        Logger.i("Bootstrap","createSessionClient cost = "+(System.currentTimeMillis()-time));
        return r;
    }

    public final StageComposition createExportStage(SessionClientImpl session, RenderQueue queue, TypefaceResolver typefaceResolver, int flags) {
        // Thin alias that builds a stage for export on the given queue.
        return createVideoExportStage(session, queue, typefaceResolver, flags);
    }

    public final ImageRenderer createNativeDraw2D(final AssetManager assetManager) {
        // The shader is loaded only when the native Draw2D invokes the supplier. The factory's
        // tracker is handed to it.
        return new NativeDraw2D(() -> {return loadDraw2DShader(assetManager);}, 1, 0, this.tracker);
    }

    public static BitmapFuture<File> createVideoCoverFrame(File outputFile, int resultPercentage, boolean isUseFaceCrop, VideoTrack videoTrack) throws Exception {
        // Builds the cover from the track's source path, with the given percentage and face-crop
        // choice.
        return PosterUtils.getCover(videoTrack.getPath(), outputFile, resultPercentage, isUseFaceCrop);
    }

    @Override
    public BitmapFuture<File> createVideoCover(Project project, File outputFile, int resultPercentage, boolean isUseFaceCrop) {

        // flatMap chains the cover future onto the snapshot track future, so cover extraction
        // starts once the track resolves.
        return TrackUtils.getSnapshotVideoTrack(project).flatMap(videoTrack ->
                createVideoCoverFrame(outputFile, resultPercentage, isUseFaceCrop, videoTrack));
    }

    public static String getCurrentDateFormat() {
        // Fourteen digits, from year to second, in the default locale and time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    //region render
    public final MediaTranscoder buildExportTranscoder(SessionClient session, File outputFile, MediaTranscoder.Callback callback, ProgressCallback<MediaTranscoder> progressCallback, boolean isCustomExportTheme, int customExportTheme) {
        // Only the first video track of the document is transcoded, and the code requires one to
        // exist.
        final VideoTrack videoTrack = TrackUtils.findFirstVideoTrack(session.getProject().getDocument());

        // Export-mode encoder factory. The theme arguments decide whether a custom export theme
        // shapes its config.
        final MediaCodecFactory encoderFactory = ExportHelper.buildExportConfig(
                settings,
                MediaCodecFactory.MODE_EXPORT,
                ExportOptionKeys.KEY_O_EXPORTER_DEFAULT_ENCODER_FACTORY_FLAGS,
                isCustomExportTheme,
                customExportTheme);

        // The main-looper Handler is created whatever thread calls this. The device is the shared
        // session device.
        final MediaTranscoder exporter = new MediaTranscoder(
                getOrCreateGraphicsDevice(session),
                createNativeDraw2D(((SessionClientImpl) session).getContext().getAssets()),
                new Handler(Looper.getMainLooper()),
                encoderFactory,
                settings.getBitSet32(ExportOptionKeys.KEY_IMPORTER_MEDIA_POLICIES));

        // Input is the track's source file, and output is the caller's file.
        exporter.setInputPath(new File(videoTrack.getPath()));
        exporter.setOutputPath(outputFile);

        exporter.setCallback(callback);
        exporter.setProgressCallback(progressCallback);

        // Transcodes the whole file. Example: a duration of 12500 ms becomes the range 0 to
        // 12500000 µs.
        final long timelineDuration = VideoMetadata.getDurationMillis(videoTrack.getPath(), 0);
        exporter.setTimeRange(0, TimeUnit.MILLISECONDS.toMicros(timelineDuration));

        return exporter;
    }

    /**
     * Builds a composition exporter that creates its own stages for each command queue it renders
     * on.
     */
    public final VideoExporter buildExporter(SessionClient session, boolean isCustomExportTheme, int customExportTheme) {
        final SessionClientImpl nativeSession = (SessionClientImpl) session;
        final DefaultProject project = nativeSession.getProject();

        final ExportTrackerListener exportTracker;

        // No export tracker is attached when no tracker factory has been set.
        if (null != trackerFactory) {

            exportTracker = trackerFactory.createExporterTracker(nativeSession);
        } else {
            exportTracker = null;
        }

        final MediaCodecFactory encoderFactory = ExportHelper.buildExportConfig(
                settings,
                MediaCodecFactory.MODE_EXPORT,
                ExportOptionKeys.KEY_O_EXPORTER_DEFAULT_ENCODER_FACTORY_FLAGS,
                isCustomExportTheme,
                customExportTheme);
        // Converts the exporter flag bits from settings into the export config value.
        final int convertFlag = DrabelorConfig.getVideoExportConfig(settings.getBitSet32(ExportOptionKeys.EXPORTER_FLAGS));
        // Resizable flags are computed once here and captured by the stage lambda below.
        final int flags = getResizableStageFlags(settings);
        final RenderDevice renderDevice = getOrCreateGraphicsDevice(session);
        final TypefaceResolver typefaceResolver = nativeSession.getTypefaceResolver();
        // The exporter calls the lambda with each queue it needs. Those stages go through
        // createVideoExportStage and are not stored in compositor.
        DefaultCompositionExporter defaultCompositionExporter = new DefaultCompositionExporter(renderDevice, project,
                queue -> createStageForCommandQueue(nativeSession, typefaceResolver, flags, queue),
                exportTracker,
                encoderFactory,
                convertFlag);
        return defaultCompositionExporter;
    }

    /**
     * Adapter that puts the arguments in the order createExportStage expects.
     */
    private StageComposition createStageForCommandQueue(SessionClientImpl session, TypefaceResolver typefaceResolver, int flags, RenderQueue queue) {
        return createExportStage(session, queue, typefaceResolver, flags);
    }

    public final StageComposition createRenderStage(SessionClientImpl nativeSession, int flags, IVoiceListener voiceListener, OutputDataType outputDataType,RenderFromType fromType) {
        // Preview stages always render on queue 0 of the shared device.
        final RenderQueue renderQueue = getOrCreateGraphicsDevice(nativeSession).getCommandQueue(0);
        final TypefaceResolver typefaceResolver = nativeSession.getTypefaceResolver();
        EditorTracker editorTracker=null;
        // An EditorTracker is created only when a tracker factory is set, although the factory
        // itself is not called here.
        if (null != trackerFactory) {
            editorTracker=new EditorTracker(nativeSession);
        }

        final StageComposition stageComposition;

        // Record-together is checked first, so it gets a DuetRecordStage whatever the race
        // switches say.
        if (fromType == RenderFromType.TYPE_RECORD_TOGETHER) {
            Logger.e("Bootstrap", "--------> double race Render");
            stageComposition = new DuetRecordStage(context,fromType,nativeSession,renderQueue, typefaceResolver, flags,
                    nativeSession.getCompositorCollector(), editorTracker, outputDataType);
        } else if (isRaceRenderEnabled(nativeSession,fromType)) {
            Logger.e("Bootstrap", "--------> race Render");
            RaceRenderer compositor = new RaceRenderer(context,fromType,nativeSession, renderQueue, typefaceResolver, flags,
                    nativeSession.getCompositorCollector(), editorTracker, outputDataType);
            // A null listener leaves the renderer's own default in place. createStage always
            // passes null.
            if (null != voiceListener) {
                compositor.setVoiceListener(voiceListener);
            }
            stageComposition = compositor;
        } else {
            Logger.e("Bootstrap", "--------> old Render");
            // Used when the race decision is false, with no output data type or source type passed
            // in.
            stageComposition = new LegacyCompositor(context,renderQueue, typefaceResolver, flags, nativeSession.getCompositorCollector(), editorTracker);
        }
        return stageComposition;
    }

    public final StageComposition createVideoExportStage(SessionClientImpl nativeSession,
                                                    RenderQueue renderQueue,
                                                    TypefaceResolver typefaceResolver,
                                                    int flags) {

        final StageComposition compositor;
        // Sets bit 1 on top of the caller's flags. Example: resizable flags 2 become 3, and 0
        // becomes 1.
        int flags_new = flags | 1;
        RenderFromType fromType = RenderFromType.TYPE_VIDEO_EXPORT;
        // Uses TYPE_VIDEO_EXPORT, so the image-edit race rule never selects the race renderer
        // here.
        if (isRaceRenderEnabled(nativeSession,fromType)) {
            Logger.e("Bootstrap", "--------> race Render");
            // Export stages get no compositor collector and no editor tracker.
            compositor = new RaceRenderer(
                    context,
                    fromType,
                    nativeSession,
                    renderQueue,
                    typefaceResolver,
                    flags_new,
                    null,
                    null,
                    OutputDataType.TYPE_TEXTURE);
        } else {
            Logger.e("Bootstrap", "--------> old Render");
            compositor = new LegacyCompositor(context, renderQueue, typefaceResolver, flags_new, null, null);
        }
        return compositor;
    }
    //endregion

    @Override
    public StageController createImageCompositor(SessionClient session, @Nullable String cameraId) {
        // Image stages use flags 0 and TYPE_IMAGE, so the image-edit race rule can select the race
        // renderer.
        final StageComposition compositor = createStage(session,0,RenderFromType.TYPE_IMAGE);
        final boolean enableOes = compositor instanceof RaceRenderer;
        // Extensions are added in this order: bitmap input, surface outputs, then the capture
        // renderer with OES only for a RaceRenderer.
        compositor.addExtension(StageBootstrapFactory::createImageCompositorExtension);
        compositor.addExtension(StageBootstrapFactory::createImagePreviewExtension);
        compositor.addExtension(renderHost -> createImageFrameExtension(enableOes, renderHost));

        return compositor;
    }

    @Override
    public StageController createImageExporter(@NonNull SessionClient session, int width, int height, @Nullable String cameraId, boolean isPhotoMode) {
        // Photo mode gives stage flag 4, otherwise 0.
        final int flags = isPhotoMode ? 4 : 0;
        final StageComposition compositor = createStage(session,flags,RenderFromType.TYPE_IMAGE);
        // Bitmap input first, then the capture extension that produces the exported image.
        compositor.addExtension(StageBootstrapFactory::createImageExporterExtension);
        compositor.addExtension(CaptureExtension::new);
        return compositor;
    }


    //region session extension
    public static RenderStateStage createCameraAudioExtension(RenderHost renderHost) {
        // Render state extension for camera stages.
        return new RenderStateStage(renderHost);
    }

    public static SurfaceOutputs createCameraPreviewExtension(RenderHost renderHost) {
        // Surface outputs that carry the camera preview.
        return new SurfaceOutputs(renderHost);
    }

    public static PreviewSurfaceStage createRecordTogetherExtension(RenderHost renderHost) {
        // Preview surface stage, used only by record-together camera stages.
        return new PreviewSurfaceStage(renderHost);
    }

    public static SurfaceStageInput createCameraFrameExtension(RenderHost renderHost) {
        // Surface input that feeds camera frames into the stage.
        return new SurfaceStageInput(renderHost);
    }

    public static ImageCaptureRenderer createCameraCompositorExtension(boolean enableOes, RenderHost renderHost) {
        // The OES choice comes from the caller. The second argument is always false here.
        return new ImageCaptureRenderer(renderHost, false, enableOes);
    }
    //endregion

    //region image
    public static BitmapStageInput createImageCompositorExtension(RenderHost renderHost) {
        // Bitmap input for image compositor stages.
        return new BitmapStageInput(renderHost);
    }

    public static SurfaceOutputs createImagePreviewExtension(RenderHost renderHost) {
        // Surface outputs for the image preview.
        return new SurfaceOutputs(renderHost);
    }

    public static ImageCaptureRenderer createImageFrameExtension(boolean enableOes, RenderHost renderHost) {
        // Same construction as the camera capture renderer, with OES set by the caller.
        return new ImageCaptureRenderer(renderHost, false, enableOes);
    }
    //endregion

    //region export image
    public static BitmapStageInput createImageExporterExtension(RenderHost renderHost) {
        // Bitmap input that feeds the image exporter stage.
        return new BitmapStageInput(renderHost);
    }

    //endregion

    //region player
    public static SurfaceOutputs createPlayerSurfaceExtension(RenderHost renderHost) {
        // Surface outputs that receive the player's SurfaceHolder in createPlayer.
        return new SurfaceOutputs(renderHost);
    }

    public static SurfaceStageInput createPlayerFrameExtension(RenderHost renderHost) {
        // Surface input that feeds decoded frames into the player stage.
        return new SurfaceStageInput(renderHost);
    }

    public static RenderStateStage createPlayerAudioExtension(RenderHost renderHost) {
        // Render state extension for player stages.
        return new RenderStateStage(renderHost);
    }

    //endregion

}
