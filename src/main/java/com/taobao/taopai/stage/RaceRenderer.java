/*
 * Drives a MediaChainEngine from a render command queue: host calls and project changes become
 * tasks posted to commandQueue that record tracks and set dirty flags, and each frame then pushes
 * only the dirty beauty, filter, face-shape and sticker state into the engine before drawing the
 * source texture. Frames pass through a small state machine: scheduleRender moves IDLE to
 * OUTPUT_PENDING and posts prepareExtensions, which runs doLayoutCheck; if the source image is not
 * ready the frame parks in LAYOUT_SCHEDULED until onReady or notifyProgress posts the check again.
 * The engine is created lazily, from doInitialize or the first drawn frame, once the source
 * texture has a nonzero id, and release tears it down on pause or unrealize. Extensions receive
 * the inner RaceCallbacks host and are notified on device acquire, frame prepare, frame rendered
 * and engine release.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.taobao.android.librace.MediaChainEngine;
import com.taobao.android.librace.platform.IVoiceListener;
import com.taobao.android.librace.platform.RaceInitParam;
import com.taobao.android.librace.resource.RaceResourceManager;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.jni.MessageQueue;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.taopai.tracking.FrameTracker;
import com.taobao.taopai.tracking.TrackerCallback;
import app.export2.TrackerFactory;
import com.taobao.tixel.dom.v1.FaceShaperTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.SkinBeautifierTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.nle.TrackUtils;

import app.config3.DrabelorConfig;
import app.export2.BizInfoHelper;
import app.export2.SessionClient;
import app.util.android.ThreadUtils;

import bizcall.BizCallDispatcher;

import camera.AutoFocusController;

import device.DeviceScore;

import extension.Extension;

import typeface.TypefaceResolver;

import image.cache.BitmapLoader;

import app.log.Logger;

import media.cover.DrabeLorStat;
import media.pipeline.FrameWriter;
import media.pipeline.RenderStateListener;

import compress.CompressLoader;

import pool.PoolFrame;

import render.gl.GlUtils;
import render.gl.RenderOutput;
import render.gl.RenderQueue;
import render.gl.Texture;

import calreto.CalreToListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most mutable state here is meant to be touched on the command queue thread; public setters
 * either post a task through enqueueTask or, in RaceCallbacks, assert the queue thread with
 * ThreadUtils.threadGuard.
 */
public class RaceRenderer
        extends StageComposition implements Stage.StageListener {
    protected static final String TAG = "DrabelorRace";
    /**
     * Host object handed to every extension factory in addExtension; its methods reach back into
     * this renderer's fields.
     */
    public final RaceCallbacks callbacks = new RaceCallbacks();
    /**
     * Visited in insertion order for each lifecycle callback; releaseExtensions empties it, after
     * which getExtension returns null.
     */
    public final ArrayList<BaseStage> extensions = new ArrayList<>();
    public Context context;
    public boolean nativeLibLoaded = true;
    public RenderFromType renderFrom;
    public SessionClient bizConfig;
    public int flags;
    public long startTime;
    /**
     * Stays true until endRenderFrame finishes the first frame, so renderFrame sees true during
     * the first frame it draws.
     */
    public boolean firstFrame = true;
    public BizCallDispatcher bizCallDispatcher = new BizCallDispatcher();
    /**
     * -1 means no volume has been set; applyVolumeParam only forwards values from 0 to 100.
     */
    public int volume = -1;
    public String bizScene;
    public FrameTracker frameTracker;
    public OutputDataType outputType;
    public String filterMaterialPath;
    /**
     * Read by the sync methods on the caller's thread to choose the active track, and written by
     * setShardMask, so it is volatile.
     */
    public volatile int shardMask = -1;
    public boolean beautyEnabled = true;
    public int materialFormat;
    public String deviceScore;
    /**
     * Number of sample batches already reported by updateFpsStats; reporting stops once it reaches
     * 10.
     */
    public int fpsSampleCount = 0;
    /**
     * Frames counted in each finished one-second window, buffered until a batch is reported.
     */
    public List<Integer> fpsSamples = new ArrayList<>();
    public long fpsWindowStart = 0;
    public int fpsFrameCount;
    public boolean fpsCollectEnabled = false;
    public ExportSettings renderListener;
    /**
     * Holds "race_init_cost" and "race_first_cost" in milliseconds, returned as-is by
     * getRenderCostInfos.
     */
    public Map<String, String> renderCostInfos = new HashMap<>();
    public ExportContext frameRenderListener;
    public AutoFocusController camera;
    public TrackerCallback trackerCallback;
    public final AbstractTracker tracker;

    /**
     * Resumes a frame that doLayoutCheck parked because the source image was not ready; any other
     * state is logged and ignored, so repeated ready signals never queue a second check. The check
     * itself is posted so it runs on the render queue.
     */
    public final void scheduleLayoutCheck() {
        if (STATE_LAYOUT_SCHEDULED != this.state) {
            Logger.fe(TAG, "doScheduleLayoutChecked: unexpected state %d", this.state);
            return;
        }
        this.state = STATE_LAYOUT_PENDING;
        this.enqueueTask(this::doLayoutCheck);
    }

    /**
     * Only equality is ever tested, so the values need only differ; a frame moves IDLE,
     * OUTPUT_PENDING, LAYOUT_PENDING (bouncing through LAYOUT_SCHEDULED while the source is not
     * ready), LAYOUT_PROCESSED and back to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_OUTPUT_PENDING = 2;//触发stage准备资源
    private static final int STATE_LAYOUT_SCHEDULED = 4;//stage准备结束 投入渲染线程
    private static final int STATE_LAYOUT_PENDING = 3;//渲染线程准备画布
    private static final int STATE_LAYOUT_PROCESSED = 5;
    public int state = STATE_IDLE;

    /**
     * Runs on the queue after scheduleRender; extensions prepare first, then the state is set to
     * LAYOUT_PENDING within the same task so doLayoutCheck passes its state test.
     */
    public final void prepareExtensions() {
        for (BaseStage extension : this.extensions) {
            extension.onPrepareFrame();
        }
        this.state = STATE_LAYOUT_PENDING;
        this.doLayoutCheck();
    }

    /**
     * Each extension is released before the list is cleared, so no later lifecycle loop reaches a
     * released extension.
     */
    public final void releaseExtensions() {
        for (BaseStage extension : this.extensions) {
            extension.release();
        }
        this.extensions.clear();
    }

    @Override
    public final void onReady(Stage stage) {
        this.scheduleLayoutCheck();
    }

    @Override
    public void onRendered(Stage stage) {
    }

    /**
     * Draws only when the viewport has positive width and height, but always returns to IDLE and
     * notifies extensions, so a zero-sized viewport still completes the frame cycle. When the
     * source image is not ready the state drops to LAYOUT_SCHEDULED and waits for
     * scheduleLayoutCheck.
     */
    public final void doLayoutCheck() {
        if (this.state != STATE_LAYOUT_PENDING) {
            Logger.fe(TAG, "doLayoutChecked: unexpected state %d", this.state);
            return;
        } else if (!isSourceImageReady()) {
            Logger.e(TAG, "doLayoutChecked NOT do layout return");
            this.state = STATE_LAYOUT_SCHEDULED;
            return;
        }
        this.state = STATE_LAYOUT_PROCESSED;
        if (this.viewportWidth > 0 && this.viewportHeight > 0) {
            beginRenderFrame();
            doRaceRender();
            endRenderFrame();
        }
        // Must be IDLE before extensions and the refresh run, because scheduleRender refuses to
        // start a frame in any other state.
        this.state = STATE_IDLE;
        for (BaseStage extension : this.extensions) {
            extension.onFrameRendered();
        }
        // Set by setSkinBeautifier under HDR double draw; it requests exactly one extra frame
        // after this one completes.
        if (pendingLayoutRefresh) {
            this.pendingLayoutRefresh = false;
            this.renderIfReady();
        }
    }

    /**
     * In passive mode frames come only from scheduleFrame; setInvalidate clears the passive flag
     * so changes trigger frames again.
     */
    public final void renderIfReady() {
        if (this.isPassiveMode()) {
            return;
        }
        this.scheduleRender();
    }

    public final boolean isPassiveMode() {
        return RenderFlags.isPassive(flags);
    }

    /**
     * A request made while a frame is in flight is dropped rather than queued; the pending dirty
     * flags are picked up by whichever frame runs next.
     */
    public void scheduleRender() {
        if (this.state != STATE_IDLE) {
            return;
        }
        this.state = STATE_OUTPUT_PENDING;
        this.enqueueTask(this::prepareExtensions);
    }

    /**
     * acquireDevice returns true on failure, in which case nothing else is initialized. Afterwards
     * the cached viewport, transform and tracks are replayed; the setters mark beauty, face shape,
     * filter and sticker dirty so the next renderFrame pushes all of them into a freshly created
     * engine.
     */
    public final void doInitialize() {
	    Logger.i(TAG, "doInitialize start ");
        if (null == this.commandQueue) {
            Logger.e(TAG, "doInitialize commandQueue is null");
            return;
        }
        if (this.acquireDevice()) {
	        Logger.i(TAG, "doInitialize init Env ");
            return;
        }
        if (renderCostOptimize){
	        this.initRaceEngine();
        }
        // Forgetting the old filter path makes applyPendingFilter treat the current filter as new
        // and add its material to the new engine.
        this.filterMaterialPath = null;
        this.setViewport(this.viewportWidth, this.viewportHeight);
        this.setVideoTransformState(this.transformX, this.transformY, this.rotation, this.mirrored, this.transformMatrix);
        this.setSkinBeautifier(this.skinBeautifierTrack);
        this.setFaceShaper(this.faceShaperTrack);
        this.setFilterTrack(this.filterTrack);
        this.setSticker(this.stickerPath);
    }

    /**
     * Creates the engine if missing, otherwise rebinds the input texture when the source texture
     * changed.
     */
    public final void initRaceEngine() {
        this.prepareEngine();
    }

    public int rotation;
    public int transformX;
    public int transformY;
    public int canvasPixelFormat = -1;

    /**
     * Order matters: the scene detector and dispatcher stop before the engine goes, the engine is
     * nulled so queued tasks skip engine calls, extensions are told, the message queue is freed,
     * and only then is the GL device released.
     */
    public void release() {
        Logger.e(TAG, "Race Release");
        TLog.loge(TAG, "Race Release start");
        if (smartSceneDetector != null) {
            smartSceneDetector.stopSmartCalreTo();
        }
        bizCallDispatcher.release();
        if (this.engine != null) {
            this.engine.release();
            this.engine = null;
        }

        for (BaseStage extension : this.extensions) {
            extension.onEngineReleased();
        }

        if (null != this.messageQueue) {
            this.messageQueue.release();
            this.messageQueue = null;
        }
        // with HDR double draw the device is released only once until the engine is created again
        if (released && DrabelorConfig.isHdrEnableDoubleDraw()) {
            return;
        }
        // released is cleared again in createEngine, so the HDR early return above allows one
        // device release per engine.
        this.releaseDevice();
        released = true;
        TLog.loge(TAG, "Race Release end");
    }

    /**
     * Reports only the first init error to the listener and stats; nothing in this class clears
     * initErrorReported, so later failures are only logged.
     */
    public final void reportInitError(Throwable e) {
        if (renderListener != null && !initErrorReported) {
            renderListener.onRenderEngineInitError(e.getMessage());
            initErrorReported = true;
            DrabeLorStat.statRaceInitError(e);
        }
    }

    public boolean initErrorReported = false;

    // bit flags tell which parts of the project changed
    @Override
    public void notifyContentChanged(Project project, int changes) {
        // Each bit is handled independently; for example changes = 0x9 syncs the filter (bit 1)
        // and then the sticker (bit 8), and 0x8000 forwards the camera state.
        if ((changes & 1) != 0) {
            syncFilter(project);
        }
        if ((changes & 8) != 0) {
            syncSticker(project);
        }
        if ((changes & 2) != 0) {
            syncSkinBeautifier(project);
        }
        if ((changes & 4) != 0) {
            syncFaceShaper(project);
        }
        if ((changes & 0x8000) != 0) {
            syncAppEvent(project);
        }
    }

    /**
     * The track is looked up on the caller's thread with the current shardMask and applied later
     * on the queue, so a mask change after this call does not affect it.
     */
    public final void syncFaceShaper(Project project) {
        FaceShaperTrack track = TrackUtils.findActiveTrackByType(project.getDocument()
                .getDocumentElement(), FaceShaperTrack.class, shardMask);
        this.enqueueTask(() -> applyFaceShaperTrack(track));
    }

    /**
     * Marks face shape dirty for the next frame and then tells the tracker callback that shape
     * data changed.
     */
    private void applyFaceShaperTrack(FaceShaperTrack track) {
        setFaceShaper(track);
        TrackerCallback callback = this.trackerCallback;
        if (callback != null) {
            callback.updateShapeData();
        }
    }

    /**
     * The active filter may be null; setFilterTrack then clears a previously set filter.
     */
    public final void syncFilter(Project project) {
        FilterTrack activeFilter = TrackUtils.getActiveFilter(project.getDocument(), shardMask);
        this.enqueueTask(() -> applyFilterTrack(activeFilter));
    }

    private void applyFilterTrack(FilterTrack track) {
        setFilterTrack(track);
        TrackerCallback callback = this.trackerCallback;
        if (callback != null) {
            callback.onAddFilter();
        }
    }

    /**
     * Looks up a direct child track of the document element, without the shardMask used by the
     * other lookups.
     */
    public final void syncSkinBeautifier(Project project) {
        SkinBeautifierTrack track = TrackUtils.getDirectChildTrackByType(project.getDocument()
                .getDocumentElement(), SkinBeautifierTrack.class);
        this.enqueueTask(() -> applySkinBeautifierTrack(track));
    }

    private void applySkinBeautifierTrack(SkinBeautifierTrack track) {
        setSkinBeautifier(track);
        TrackerCallback callback = this.trackerCallback;
        if (callback != null) {
            callback.updateBeautyData();
        }
    }

    /**
     * stickerTrack is updated at once on the caller's thread while the path is applied on the
     * queue; a null track yields a null path, which still marks the sticker dirty so the current
     * material is removed with nothing added.
     */
    public final void syncSticker(Project project) {
        StickerTrack track = TrackUtils.getActiveStickerTrack(project, shardMask);
        this.stickerTrack = track;
        String path = track != null ? track.getPath() : null;
        this.enqueueTask(() -> applyStickerPath(path));
    }

    private void applyStickerPath(String path) {
        setSticker(path);
        TrackerCallback callback = this.trackerCallback;
        if (callback != null) {
            callback.onAddSticker();
        }
    }

    /**
     * The camera state is read when the task runs on the queue, not when this is called.
     */
    public final void syncAppEvent(Project project) {
        this.enqueueTask(() -> syncCameraState(project));
    }

    /**
     * Not posted to the queue; realizeRender calls it on the queue right after doInitialize.
     */
    public final void notifyEnterForeground() {
        if (null == engine) {
            return;
        }
        engine.setEnvVar("AppEvent", "EnterForeground");
    }

    /**
     * Extension-facing host; most setters post their work with enqueueTask, while the render and
     * capture output setters assert they already run on the queue's handler thread.
     */
    public class RaceCallbacks extends RenderHost {
        @Override
        public void setScreenViewPort(int x, int y, int width, int height) {
            // Before the engine exists the rect is cached for applyOutputRects; afterwards the
            // surface is cleared to transparent first so pixels outside the new viewport do not
            // linger. The source image size follows the width and height either way.
            enqueueTask(() -> {
                if (engine == null) {
                    screenViewport = new Rect2(x, y, width, height);
                } else {
                    GLES20.glClearColor(0, 0, 0, 0);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    engine.setScreenViewport(x, y, width, height);
                }
                RaceRenderer.this.setImageSize(width, height);
            });
        }

        @Override
        public void setOutputRect(int x, int y, int width, int height) {
	        Logger.i(TAG, "setOutputRect width = " + width + " , height = " + height);
            enqueueTask(() -> {
                // An identical rect is skipped so the engine is not reconfigured; a differing rect
                // is cached even without an engine so applyOutputRects can replay it.
                if (outputRect != null && outputRect.originX == x && outputRect.originY == y && outputRect.width == width
                        && outputRect.height == height) {
                    return;
                }
                if (engine == null) {
                    outputRect = new Rect2(x, y, width, height);
                    return;
                }
                outputRect = new Rect2(x, y, width, height);
                engine.setOutputRect(x, y, width, height);
            });
        }

        @Override
        public void setOutputScreenView(FrameLayout view) {
            // The layout is stored even before the engine exists; bindEngineCallbacks later
            // connects the dispatcher to a new engine.
            enqueueTask(() -> {
                bizCallDispatcher.setParentLayout(view);
                if (engine != null) {
                    engine.setBizCallBack(bizCallDispatcher);
                }
            });
        }

        @Override
        public boolean onTouchEvent(final MotionEvent event, final int width, final int height, final int viewportX, final int viewportY) {
            // Returns false at once when the dispatcher wants no touches; otherwise it claims the
            // event and handles it later on the queue.
            if (!bizCallDispatcher.isNeedTouchEvent()) {
                return false;
            }
            enqueueTask(() -> {
                int x = viewportX;
                int y = viewportY;
                // Touches below the output rect's top are rescaled from viewport size to output
                // size; for example viewportY 960 with viewportHeight 1920 and an output height of
                // 1280 gives 960 * 1280 / 1920 = 640.
                if (outputRect != null && event.getY() > outputRect.originY) {
                    int h = outputRect.height;
                    int w = outputRect.width;
                    y = (int) (y * h * 1.0f / viewportHeight);
                    x = (int) (x * w * 1.0f / viewportWidth);
                }
                bizCallDispatcher.onTouchEvent(event, width, height, x, y);
            });
            return true;
        }

        @Override
        public void startSmartCalreTo(int x, int y, int interval, CalreToListener listen) {
            // The detector is created lazily and may start before the engine exists;
            // bindSmartSceneDetector attaches the engine once it is created.
            enqueueTask(() -> {
                if (smartSceneDetector == null) {
                    smartSceneDetector = new SmartSceneDetector();
                }
                if (engine != null) {
                    smartSceneDetector.setMediaChainEngine(engine);
                }
                smartSceneDetector.startSmartCalreTo(x, y, interval, listen);
            });
        }

        @Override
        public void stopSmartCalreTo() {
            enqueueTask(() -> {
                if (smartSceneDetector != null) {
                    if (engine != null) {
                        smartSceneDetector.stopSmartCalreTo();
                    }
                }
            });
        }

        @Override
        public Context getContext() {
            return RaceRenderer.this.context;
        }

        @Override
        public RenderQueue getCommandQueue() {
            return RaceRenderer.this.commandQueue;
        }

        @Override
        public BitmapLoader getBitmapLoader() {
            return RaceRenderer.this.bitmapLoader;
        }

        @Override
        public AbstractTracker getTracker() {
            return RaceRenderer.this.tracker;
        }

        @Override
        public void setSecondSourceImage(ImageHost other, Surface surface) {
            RaceRenderer.this.onSecondSourceSet(other, surface);
        }

        @Override
        public void setSourceImage(ImageHost image) {
            RaceRenderer.this.sourceImage = image;
        }

        @Override
        public boolean scheduleFrame(FrameSchedule schedule) {
            if (RaceRenderer.this.state != STATE_IDLE) {
                Logger.e(TAG, "FRAME_STATE_IDLE return");
                return false;
            }
            RaceRenderer.this.scheduleTimestamp.outTimestamp = schedule.outTimestamp;
            RaceRenderer.this.scheduleTimestamp.inTimestamp = schedule.inTimestamp;
            RaceRenderer.this.scheduleRender();
            return true;
        }

        @Override
        public void setCanvasSize(int width, int height) {
            RaceRenderer.this.setViewport(width, height);
        }

        @Override
        public void setRenderOutput(@Nullable RenderOutput renderOutput, int width, int height) {
            RenderQueue queue = RaceRenderer.this.commandQueue;
            if (queue == null) {
                Logger.e(TAG, "setRenderOutput commandQueue is null");
                return;
            }
            ThreadUtils.threadGuard(queue.getHandler());

            RaceRenderer.this.renderOutputs[0] = renderOutput;
            if (null == renderOutput) {
                RaceRenderer.this.commandQueue.setCurrentSurface(null);
            } else {
                RaceRenderer.this.setViewport(width, height);
            }
        }

        @Override
        public void setCaptureOutput(FrameWriter output) {
            RenderQueue queue = RaceRenderer.this.commandQueue;
            if (queue == null) {
                Logger.e(TAG, "setCaptureOutput commandQueue is null");
                return;
            }
            ThreadUtils.threadGuard(queue.getHandler());
            RaceRenderer.this.captureOutput = output;
            RaceRenderer.this.outTextureAllocated = null == output;
        }

        @Override
        public long getScheduleInTimestamp() {
            return RaceRenderer.this.scheduleTimestamp.inTimestamp;
        }

        @Override
        public float getScheduleOutTimestamp() {
            return RaceRenderer.this.scheduleTimestamp.outTimestamp;
        }

        @Override
        public boolean hasPendingFrame() {
            return RaceRenderer.this.state != STATE_IDLE;
        }

        @Override
        public void notifyProgress() {
            RaceRenderer.this.scheduleLayoutCheck();
        }

        @Override
        public void setRenderStateOutput(RenderStateListener renderStateListener) {
            renderStateNotifier = renderStateListener;
        }

        @Override
        public void setRenderOutput(@Nullable RenderOutput renderOutput, int index, int width, int height) {
	        Logger.i(TAG, "setRenderOutput " + index + ", width = " + width + ", height = " + height);
            if (index < 0 || index >= 2) {
                return;
            }
            RenderQueue queue = RaceRenderer.this.commandQueue;
            if (queue == null) {
                return;
            }
            ThreadUtils.threadGuard(queue.getHandler());

            RaceRenderer.this.renderOutputs[index] = renderOutput;
            if (index == 0) {
                if (null == renderOutput) {
                    RaceRenderer.this.commandQueue.setCurrentSurface(null);
                } else {
                    RaceRenderer.this.setViewport(width, height);
                }
            }
        }
    }

    public boolean mirrored;
    public float[] transformMatrix;

	public StickerTrack stickerTrack;
	public long stickerStartTime;

    /**
     * Runs from the constructor, before any listener is set, so a load failure is usually reported
     * later by setRenderListener through nativeLibLoaded.
     */
    public final void loadNativeLibs() {
        try {
            nativeLibLoaded = CompressLoader.initialize();
        } catch (Throwable e) {
            nativeLibLoaded = false;
            e.printStackTrace();
            TLog.loge(TAG, "drabelor so load fail " + e.toString());
            if (this.renderListener != null) {
                this.renderListener.onRenderEngineInitError(e.getMessage());
            }
        }
        fpsCollectEnabled = DrabelorConfig.isOpenFpsDataCollect();
        deviceScore = BizInfoHelper.getDeviceScore(bizConfig);
    }

    public boolean outTextureAllocated;

    public boolean pendingLayoutRefresh = false;
    public boolean beautyDirty = false;
    public boolean faceShapeDirty = false;
    public boolean filterDirty = false;
    public boolean stickerDirty = false;
    public String pendingMaterialPath;
    public String stickerMaterialPath;
    public String stickerPath;
    /**
     * Builds only Java-side state; no GL work happens here, since the engine needs the render
     * queue's context and is created in prepareEngine.
     */
    public RaceRenderer(Context context, RenderFromType type,
                        SessionClient clientI,
                        final RenderQueue commandQueue,
                        TypefaceResolver fontResolver, int flags,
                        FrameTracker frameTracker,
                        TrackerCallback callback,
                        OutputDataType outputDataType) {
        this.context = context;
        this.startTime = SystemClock.elapsedRealtime();
        renderFrom = type;
        bizConfig = clientI;
        this.commandQueue = commandQueue;
        this.context = context;
        this.flags = flags;
        this.frameTracker = frameTracker;
        this.outputType = outputDataType;
        loadNativeLibs();

        TLog.loge(TAG, "start race render");

        tracker = TrackerFactory.newTracker();
        bitmapLoader = StageRendererFactory.createRenderer();

        // A callback that is also an AbstractTracker is chained after the internal tracker so it
        // receives tracker events too.
        if (callback != null) {
            trackerCallback = callback;
            if (callback instanceof AbstractTracker) {
                tracker.setNext((AbstractTracker) callback);
            }
        }
        renderCostOptimize = DrabelorConfig.isOpenRenderCostOptimize();
        firstFrameNoBeauty = DrabelorConfig.isFirstFrameNoBeauty();
    }

    /**
     * With a configured map every key is switched off whatever its value; without one, a fixed set
     * of four types is switched off.
     */
    public final void disableBeautyTypes() {
        Map<Integer, Integer> beautyConfig = DrabelorConfig.getBeautySwitchConfig(bizScene);
        if (beautyConfig != null){
            for(int type : beautyConfig.keySet()){
                engine.enableBeautyType(type, false);
            }
        }else{
            engine.enableBeautyType(0,false);
            engine.enableBeautyType(4,false);
            engine.enableBeautyType(1,false);
            engine.enableBeautyType(9,false);
        }
    }



    /**
     * Pushes beauty switches, beauty values and face-shape values from the current tracks, falling
     * back to config defaults where a track is missing.
     */
    public final void reapplyAllParams() {
        if (null == engine) {
            return;
        }
        applyBeautySwitches();
        applyBeautyConfig();
        applyFaceShapeParams();
    }

    public final void setImageSize(int width, int height) {
        if (sourceImage != null) {
            sourceImage.setImageSize(width, height);
        }
    }

    public void renderFrame() {
        if (engine == null) {
            return;
        }
        // outTimestamp is in seconds: 1.5 becomes 1,500,000,000 ns here and 1500 ms when passed to
        // setCurrentPts.
        final long ts = (long) (this.scheduleTimestamp.outTimestamp * 1E9f);

        commandQueue.setCurrentSurface(renderOutputs[0]);

        PoolFrame<Texture> outTexture = null;
        long st = System.currentTimeMillis();
        // On the first camera frame with this option, pending beauty, filter, face-shape and
        // sticker updates and the output texture are skipped; their dirty flags stay set, so the
        // next frame applies them.
        if (firstFrame && firstFrameNoBeauty && renderFrom == RenderFromType.TYPE_CAMERA) {
            Logger.i(TAG, "render FirstFrame ");
            st = System.currentTimeMillis();
        }else{
            engine.setCurrentPts(ts / 1000000);
            applyPendingBeauty();
            applyPendingFilter();
            applyPendingFaceShape();
            applyPendingSticker();
            outTexture = prepareOutputTexture();
        }

        // GL state is reset before drawing so state left by other code on this context does not
        // leak into the engine's draw.
        engine.resetAllGLState();
        engine.renderTexture(this.sourceImage.getMatrix());

        // The presentation timestamp is set before commit so the output carries this frame's time.
        if (renderOutputs[0] != null){
            renderOutputs[0].setTimestamp(ts);
            commandQueue.commit(renderOutputs[0]);
        }


        // Capture only happens when prepareOutputTexture produced a texture, which never occurs on
        // the skipped first frame.
        if (this.captureOutput != null
                && null != outTexture) {
            this.captureOutput.write(commandQueue, outTexture, ts);
        }
        // For still images under this config the GPU work is finished before returning.
        if (renderFrom == RenderFromType.TYPE_IMAGE && DrabelorConfig.isOpenFixRaceFirstFrameBlack()) {
            GLES20.glFinish();
        }

        // The first frame records its draw cost instead of feeding the FPS stats.
        if (!firstFrame) {
            updateFpsStats();
        }else{
            renderCostInfos.put("race_first_cost",String.valueOf(System.currentTimeMillis() - st));
        }

    }

    public RenderOutput[] renderOutputs = new RenderOutput[2];

    /**
     * Counts frames in one-second windows; the frame that ends a window is not counted. With a
     * configured count of 3, windows one to three add samples, and at the end of window four the
     * three buffered samples are reported, cleared and the fourth added.
     */
    public final void updateFpsStats() {
        if (this.fpsCollectEnabled) {
            if (this.fpsWindowStart == 0) {
                this.fpsWindowStart = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - this.fpsWindowStart < 1000) {
                this.fpsFrameCount++;
            } else {
                // After 10 reported batches no more samples are kept, but windows keep resetting.
                if (this.fpsSampleCount < 10) {
                    if (this.fpsSamples.size() >= DrabelorConfig.getCameraFpsStatCount()) {
                        DrabeLorStat.statRaceFps(this.bizScene, this.deviceScore, this.fpsSamples, this.camera != null ? this.camera.getFacing() : -1);
                        this.fpsSamples.clear();
                        this.fpsSampleCount++;
                    }
                    this.fpsSamples.add(this.fpsFrameCount);
                }
                this.fpsFrameCount = 0;
                this.fpsWindowStart = System.currentTimeMillis();
            }
        }
    }


    public boolean firstFrameNoBeauty = false;		//第一帧不渲染美颜滤镜贴纸
    /**
     * Returns a fresh texture only when a capture output exists. Otherwise, with the default
     * canvas format -1, the engine's out texture is removed: once per capture teardown under
     * orientation optimization, and on every frame without it.
     */
    public @Nullable PoolFrame<Texture> prepareOutputTexture() {
        if (DrabelorConfig.isOpenOrientationOptimize()) {
            if (null != this.captureOutput) {
                return createOutTexture();
            }
            if (this.canvasPixelFormat == -1) {
                if(this.outTextureAllocated) {
                    this.engine.removeOutTexture();
                    this.outTextureAllocated = false;
                }
            }
        }else {
            if (null != this.captureOutput) {
                return createOutTexture();
            }
            if (this.canvasPixelFormat == -1) {
                this.engine.removeOutTexture();
            }
        }
        return null;
    }

    /**
     * Allocates a viewport-sized RGBA texture with linear filtering and edge clamping, wraps it
     * for recycling and points the engine's output at it; renderFrame hands it to
     * captureOutput.write.
     */
    public PoolFrame<Texture> createOutTexture() {
        Texture outTexture = GlUtils.createTexture2D(this.viewportWidth, this.viewportHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        GLES20.glTexParameterf(outTexture.target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(outTexture.target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(outTexture.target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(outTexture.target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        PoolFrame<Texture> retval = new PoolFrame<>(outTexture, Texture.RECYCLER);
        this.engine.updateOutTexture(retval.get().id, this.viewportWidth, this.viewportHeight);
        return retval;
    }

    public final RenderQueue commandQueue;
    /**
     * Written by scheduleFrame on the caller's side and read by renderFrame on the queue.
     */
    public final FrameSchedule scheduleTimestamp = new FrameSchedule();
    public MessageQueue messageQueue;
    public MediaChainEngine engine;
    public ImageHost sourceImage;
    public final BitmapLoader bitmapLoader;
    public RenderStateListener renderStateNotifier;

    public void onSecondSourceSet(ImageHost secondSourceImage, Surface surface) {
    }

    /**
     * Records the id so prepareEngine can rebind only when the source hands out a different
     * texture.
     */
    public final void bindInputTexture() {
        PoolFrame<Texture> textureFrame = this.sourceImage.acquireImage();
        this.inputTextureId = textureFrame.get().id;
        engine.setInputTexture(inputTextureId, viewportWidth, viewportHeight, true);
    }

    /**
     * Only texture output type binds an input texture at engine init.
     */
    public final void uploadInputTexture() {
        if (this.outputType == OutputDataType.TYPE_TEXTURE) {
            this.bindInputTexture();
        }
    }

    /**
     * Switches the engine to NV12 output only once, when the canvas pixel format is 25.
     */
    public final void enableNV12Output() {
        if (this.canvasPixelFormat == 25
                && this.engine != null && !this.engine.isOutputNV12Data()) {
            this.engine.setOutputNV12Data();
        }
    }

    /**
     * Replays rects cached before the engine existed; without a cached screen viewport the whole
     * viewport is used.
     */
    public final void applyOutputRects() {
        if (this.outputRect != null) {
            this.engine.setOutputRect(outputRect.originX, outputRect.originY, outputRect.width, outputRect.height);
        }
        if (this.screenViewport != null) {
            this.engine.setScreenViewport(this.screenViewport.originX, this.screenViewport.originY, this.screenViewport.width, this.screenViewport.height);
        } else {
            this.engine.setScreenViewport(0, 0, this.viewportWidth, this.viewportHeight);
        }

    }

    /**
     * Clearing released lets the next release call releaseDevice again even under HDR double draw.
     */
    public final void createEngine() throws Throwable {
        RaceInitParam param = new RaceInitParam();
        param.bizLine = BizInfoHelper.getBizLine(this.bizConfig);
        param.bizScene = BizInfoHelper.getBizScene(this.bizConfig);
        param.toScreen = true;
        param.withContext = false;
        TLog.logi(TAG, "race init, bizLine/Scene = " + param.bizLine + "|" + param.bizScene);
        this.engine = new MediaChainEngine(context, param);
        this.released = false;
        this.bizScene = param.bizScene;
    }

    /**
     * The device level is shifted up by one for the engine and a negative level becomes "0"; for
     * example level 2 sends "3" and -1 sends "0".
     */
    public final void configureEngineParams() {
        this.engine.setEnvVar("drabelor_sticker", RenderFlags.isOpenRaceCenter(this.flags) ? "align_top" : "");

        if (RenderFlags.isSyncRender(this.flags)) {
            this.engine.setEngineParam(1, "true");
        }

		this.engine.setRenderAndFaceFlip(DrabelorConfig.isOpenOrientationOptimize() ? 0 : 2, 0);
        this.engine.setEngineParam(5, "0");
        int rank = DeviceScore.getDeviceLevel();
        this.engine.setEnvVar("mobile_device_rank", rank >= 0 ? String.valueOf(rank + 1) : "0");
        this.engine.setEnvVar("mobile_device_score", String.valueOf(DeviceScore.getDeviceScore()));
    }

    public final void loadBuiltInResources() {
        RaceResourceManager.downLoadBuildInResource(context, new RaceResourceManager.RaceDownLoaderListener() {
        });
    }

    public void addRaceBizCallListener(MediaChainEngine.BizCallBackListener listener) {
        if (null != this.bizCallDispatcher) {
            this.bizCallDispatcher.addBizCallListener(listener);
        }
    }

    public void removeRaceBizCallListener(MediaChainEngine.BizCallBackListener listener) {
        if (null != this.bizCallDispatcher) {
            this.bizCallDispatcher.removeBizCallListener(listener);
        }
    }


    public IVoiceListener voiceListener;
    /**
     * The listener is stored at once so initEngineComponents attaches it to any engine created
     * later, and is also posted for the current engine.
     */
    public void setVoiceListener(final IVoiceListener listener) {
        this.enqueueTask(() -> {
            if (engine != null) {
                engine.setVoiceListener(listener);
            }
        });
        this.voiceListener = listener;
    }

    @Override
    public void setCamera(AutoFocusController controller) {
        this.camera = controller;
    }

    @Override
    public void setRenderListener(ExportSettings listener) {
        // Reports a native library failure at the moment a listener arrives, since loadNativeLibs
        // ran before one could be set.
        this.renderListener = listener;
        if (!nativeLibLoaded && listener != null) {
            listener.onRenderEngineInitError("tbffmpeg init fail");
        }
    }

    @Override
    public void setCanvasPixelFormat(final int pixelFormat) {
        // -1, the initial value, lets prepareOutputTexture remove the engine's out texture; 25
        // enables NV12 output at engine init.
        this.canvasPixelFormat = pixelFormat;
    }

    @Override
    public void setFrameRenderListener(ExportContext renderListener) {
        this.frameRenderListener = renderListener;
    }

    public final void setFaceShaper(FaceShaperTrack track) {
        // A null track is ignored and the previous one kept; unlike the beauty and filter setters
        // this does not request a frame.
        if (null == track) {
            return;
        }
        this.faceShaperTrack = track;
        this.faceShapeDirty = true;
    }

    public final void setSkinBeautifier(SkinBeautifierTrack track) {
        // A null track is ignored. Under HDR double draw a beauty map containing key 11 also
        // requests one follow-up frame after the current one.
        if (null == track) {
            return;
        }
        this.skinBeautifierTrack = track;
        this.beautyDirty = true;
        if (DrabelorConfig.isHdrEnableDoubleDraw() && this.skinBeautifierTrack.getBeautyTypeMap() != null) {
            if (this.skinBeautifierTrack.getBeautyTypeMap().containsKey(11)) {
                this.pendingLayoutRefresh = true;
            }
        }
        this.renderIfReady();
    }

    /**
     * A null or empty path still marks the sticker dirty, which removes the current material on
     * the next frame; the start time feeds the render-time report in applyPendingSticker.
     */
    public final void setSticker(String path) {
		this.stickerPath = path;
        this.stickerDirty = true;
        bizCallDispatcher.onChangeSticker(path);
        stickerStartTime = SystemClock.elapsedRealtime();
    }

    public final void setFilterTrack(FilterTrack track) {
        // A null track only matters when a filter was set, marking it dirty so applyPendingFilter
        // clears the material; null with no prior filter does nothing.
        if (track != null) {
            this.filterTrack = track;
            this.filterDirty = true;
            this.renderIfReady();
        } else if (this.filterTrack != null) {
            this.filterDirty = true;

            this.filterTrack = null;

            this.renderIfReady();
        }
    }

    /**
     * Fields are updated even without an engine, so initialization and applyOutputRects use the
     * latest size.
     */
    public final void setViewport(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
        if (null != this.engine) {
            this.engine.setScreenViewport(0, 0, width, height);
        }
        setImageSize(width, height);
    }

    public int inputTextureId;

    public void onEngineReady(){
    }

    /**
     * Steps run in order and any throwable stops the rest, is logged and reported once through
     * reportInitError. BeautyAdjuster is created per engine and reads the engine passed here.
     */
    public final void initEngineComponents() {
        try {
            this.loadBuiltInResources();
            this.createEngine();
            this.configureEngineParams();
            this.uploadInputTexture();
            this.enableNV12Output();
            this.applyOutputRects();
            // Beauty type 6 is also the one that filter weights are written to in the filter
            // methods.
            this.engine.enableBeautyType(6, true);
            if (renderStateNotifier != null) {
                renderStateNotifier.renderStateNotify(10087, null);
            }

            if(null != this.voiceListener) {
                this.engine.setVoiceListener(this.voiceListener);
            }
            stickerRenderer = new BeautyAdjuster(commandQueue, engine);
            if (renderFrom == RenderFromType.TYPE_IMAGE && DrabelorConfig.isOpenFixRaceFirstFrameBlack()){
                engine.setEngineParam(1,"true");
            }
        } catch (Throwable e){
            TLog.loge(TAG, "race init fail " + e.getMessage());
            this.reportInitError(e);
        }
    }


    /**
     * Creation waits until the source yields a texture with a nonzero id; until then each frame
     * retries. With an engine present, the input is rebound only when the source texture id
     * differs from the one last bound.
     */
    public final void prepareEngine() {
        long time = System.currentTimeMillis();
        if (this.engine == null) {
            PoolFrame<Texture> textureFrame =  this.sourceImage.acquireImage();
            if (textureFrame.get().id > 0) {
                this.initEngineComponents();
                this.bindSmartSceneDetector();
                this.applyVolumeParam();
                this.bindEngineCallbacks();
                this.onEngineReady();
                TLog.logi(TAG, "init RACE success cost = " + (System.currentTimeMillis() - time));
                renderCostInfos.put("race_init_cost", String.valueOf(System.currentTimeMillis() - time));
            }
        } else if (this.sourceImage != null && this.sourceImage.acquireImage().get().id != this.inputTextureId) {
            this.bindInputTexture();
        }
    }

    /**
     * Replays a volume set before the engine existed.
     */
    public final void applyVolumeParam() {
        if (this.volume >= 0 && this.volume <= 100 && null != this.engine) {
            this.engine.setEngineParam(2, "" + this.volume);
        }
    }

    public final void bindEngineCallbacks() {
        if (null != this.engine) {
            this.bizCallDispatcher.setMediaChainEngine(this.engine);
            this.engine.setBizCallBack(this.bizCallDispatcher);
        }
    }

    public SmartSceneDetector smartSceneDetector;

    public final void bindSmartSceneDetector() {
        if (smartSceneDetector != null) {
            if (engine != null) {
                smartSceneDetector.setMediaChainEngine(engine);
            }
        }
    }

    /**
     * Set true after a device release and false when a new engine is created; read by release
     * under HDR double draw.
     */
    public boolean released = false;

    @Override
    public void onPause(){
        // Both lifecycle calls are posted so they run on the queue's GL thread.
        enqueueTask(this::release);
    }

    @Override
    public void onResume(){
        enqueueTask(this::realizeRender);
    }

    /**
     * Initializes only when the calling thread has a current EGL context; otherwise nothing
     * happens.
     */
    public void realizeRender(){
        EGLContext context = EGL14.eglGetCurrentContext();
        if (!context.equals(EGL14.EGL_NO_CONTEXT)) {
            this.doInitialize();
            this.notifyEnterForeground();
        }
    }

    @Override
    public void realize(){
        Logger.i(TAG, "realize");
        this.realizeRender();
    }

    @Override
    public void unrealize(){
        this.release();
    }

    public void setVolume(int volume) {
        // Out-of-range values are dropped; the value is stored on the queue so applyVolumeParam
        // can replay it for a later engine.
        if (volume >= 0 && volume <= 100) {
            this.enqueueTask(() -> applyVolume(volume));
        }
    }

    private void applyVolume(int volume) {
        this.volume = volume;
        if (null != engine) {
            engine.setEngineParam(2, String.valueOf(volume));
        }
    }


    @Override
    public void setShardMask(int shardMask) {
        if (this.shardMask == shardMask) {
            return;
        }
        this.shardMask = shardMask;
    }

    @Override
    public void setInvalidate() {
        // Clears the passive flag so renderIfReady starts scheduling frames.
        this.flags = RenderFlags.setNoPassive(this.flags);
    }

    @Override
    public void setVideoTransform(int x, int y, int rotationIn90, boolean mirror, float[] matrix) {
        // Stored only; doInitialize later replays these fields through setVideoTransformState.
        this.enqueueTask(() -> applyVideoTransform(x, y, rotationIn90, mirror, matrix));
    }

    private void applyVideoTransform(int x, int y, int rotation, boolean mirror, float[] matrix) {
        setVideoTransformState(x, y, rotation, mirror, matrix);
    }

    public final void setVideoTransformState(int x, int y, int rotationIn90, boolean mirror, float[] matrix) {
        this.transformX = x;
        this.transformY = y;
        rotation = rotationIn90;
        mirrored = mirror;
        transformMatrix = matrix;
    }

    @Override
    public void setVideoFrame(int width, int height) {
        if (RenderFlags.isVideoFrameSkipped(flags)) {
            return;
        }
        this.setVideoTransform(width, height, 0, false, null);
    }

    @Override
    public void setBeautyEnable(boolean beautyEnable) {
        this.beautyEnabled = beautyEnable;
        this.beautyDirty = true;
    }

    public final void doRaceRender() {
        // For texture output the frame is abandoned when the source has no image; other output
        // types draw without that check.
        if (null == commandQueue) {
            Logger.e(TAG, "doRaceRender commandQueue is null");
            return;
        }
        if (this.outputType == OutputDataType.TYPE_TEXTURE) {
            if (this.sourceImage == null) {
                Logger.v(TAG, "sourceImage is null");
                return;
            }

            if (this.sourceImage.acquireImage() == null) {
	            Logger.v(TAG, "sourceImage acquireImage is null");
                return;
            }
        }
        this.initRaceEngine();
        this.renderFrame();
    }

    public @Nullable
    FrameWriter captureOutput;

    public final boolean isSourceImageReady() {
        // Only texture output depends on the source image; other output types are always treated
        // as ready.
        if (this.outputType == OutputDataType.TYPE_TEXTURE) {
            if (this.sourceImage == null) {
	            Logger.w(TAG, "sourceImage is null!");
                return false;
            } else if (!sourceImage.isReady()) {
	            Logger.w(TAG, "sourceImage.is not ready!");
                return false;
            }
        }
        return true;
    }

    public final void beginRenderFrame() {
        if (commandQueue == null) {
            Logger.e(TAG, "onBeginRender commandQueue is null");
            return;
        }
        // The default array buffer and framebuffer are bound so the engine starts drawing to the
        // current surface; clearing happens only once an engine exists.
        this.commandQueue.setCurrentSurface(renderOutputs[0]);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (engine != null) {
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        if (null != frameTracker) {
            frameTracker.onBeginFrame();
        }
    }


    public final void endRenderFrame() {
        // firstFrame is cleared here, after renderFrame, which is why renderFrame still sees true
        // on the first frame.
        if (null != frameTracker) {
            frameTracker.onEndFrame();
        }
        if (null != frameRenderListener) {
            frameRenderListener.onFrameRenderFinish(SystemClock.uptimeMillis());
        }
        if (firstFrame) {
            firstFrame = false;
            Logger.i(TAG, "first race render finish , time = " + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    /**
     * Default size used until setViewport or an output sets the real one.
     */
    public int viewportWidth = 1080;
    public int viewportHeight = 1920;
    public Rect2 outputRect;
    /**
     * When enabled, doInitialize creates the engine at once instead of waiting for the first
     * frame.
     */
    public boolean renderCostOptimize = false;

    @Override
    public Map<String, String> getRenderCostInfos() {
        return renderCostInfos;
    }

    public Rect2 screenViewport;

    /**
     * Posted so the engine is touched only on the queue; with no engine the variable is dropped
     * rather than kept.
     */
    public void setEnvVar(String name,String value) {
        this.enqueueTask(() -> applyEnvVar(name, value));
    }


    public void setEngineEnvVar(String name,String value) {
        this.enqueueTask(() -> applyEngineEnvVar(name, value));
    }

    private void applyEngineEnvVar(String name,String value){
        if (this.engine != null){
            this.engine.setEnvVar(name,value);
        }
    }

    private void applyEnvVar(String name, String value) {
        if (this.engine != null) {
            this.engine.setEnvVar(name, value);
        }
    }

    /**
     * materialFormat is the format of the last applied filter. Format 1 filters go through
     * setFilter, so clearing resets it and sets type 6 to the current track's weight or 0; other
     * formats are removed as materials by path.
     */
    public final void clearFilterMaterial(){
        if (materialFormat != 1){
            if(!TextUtils.isEmpty(this.filterMaterialPath)) {
                this.engine.removeMaterial(this.filterMaterialPath);
            }
        } else {
            this.engine.enableBeautyType(6, true);
            this.engine.setBeautyParam(6, filterTrack == null ? 0 : filterTrack.getWeight());
            this.engine.setFilter(null,true);
        }
        this.filterMaterialPath = null;
    }

    private void removeStickerMaterial(){
        removeCurrentMaterial();
    }

    /**
     * Camera states 0 and 1 map to record start and pause events; any other value sends nothing.
     */
    private void syncCameraState(Project newProject) {
        if (null == this.engine) {
            return;
        }
        if (newProject.getCameraState() == 0) {
            this.engine.setEnvVar("AppEvent", "RecordStart");
        } else if (newProject.getCameraState() == 1) {
            this.engine.setEnvVar("AppEvent", "RecordPause");
        }
    }

    //return true if init failed
    public final boolean initMessageQueue(){
        // When native libraries failed to load no queue is created and false is returned, so
        // initialization continues without one.
        if(this.nativeLibLoaded) {
            try {
                this.messageQueue = new MessageQueue();
            } catch (Throwable e){
                e.printStackTrace();
                TLog.loge(TAG, "init so fail " + e.getMessage());
                this.reportInitError(e);
                return true;
            }
        }
        return false;
    }

    //return true if init failed
    public final boolean acquireDevice(){
        // Order is device, then message queue, then extension notification; extensions hear about
        // the device only when both steps succeed.
        try {
            this.commandQueue.getDevice().acquire();
        }catch (IllegalStateException staExp){
            this.tracker.sendError(staExp);
            return true;
        }
        if (this.initMessageQueue()) {
            return true;
        }
        for (BaseStage extension : this.extensions) {
            extension.onDeviceAcquired();
        }
        return false;
    }

    public final void releaseDevice(){
        // Failures are sent to the tracker instead of thrown, so release always finishes.
        try {
            this.commandQueue.getDevice().release();
        }catch (IllegalStateException staExp){
            this.tracker.sendError(staExp);
        }
    }

    @Override
    public void clearMaterial(int materialType) {
        this.enqueueTask(this::removeStickerMaterial);
    }

    @Override
    public void close() {
        this.enqueueTask(this::releaseExtensions);
    }

    @Override
    public <T extends Extension> T getExtension(final Class<T> type) {
        for (BaseStage extension : this.extensions) {
            if (type.isInstance(extension)) {
                return type.cast(extension);
            }
        }
        return null;
    }

    @Override
    public <T extends BaseStage> T addExtension(final ExtensionFactory<RenderHost, T> factory) {
        final T extension = factory.create(this.callbacks);
        this.extensions.add(extension);
        return extension;
    }

    public BeautyAdjuster stickerRenderer;
    @Override
    public void setMaterialWeight(int type,String path,int weight) {
        if (stickerRenderer != null) {
            stickerRenderer.applyBeautyLevel(weight);
        }
    }

    public SkinBeautifierTrack skinBeautifierTrack;

    @Override
    public Composition0 getComposition() {
        return this;
    }

    public FaceShaperTrack faceShaperTrack;

    public void applyPendingBeauty() {
        // A track flagged with a single dirty attribute sends just that one parameter; otherwise
        // all switches and values are sent. With beauty off or no track, the types are disabled.
        // While there is no engine the flag stays set.
        if (this.beautyDirty && engine != null) {
            if (beautyEnabled && skinBeautifierTrack != null) {
                if (skinBeautifierTrack.isSingleAttributeDirty()) {
                    engine.setBeautyParam(skinBeautifierTrack.getDirtyIndex(), skinBeautifierTrack.getAttribute(skinBeautifierTrack.getDirtyIndex()));
                    skinBeautifierTrack.setSingleAttributeDirty(false);
                } else {
                    applyBeautySwitches();
                    applyBeautyConfig();
                }
            } else {
                disableBeautyTypes();
            }

            this.beautyDirty = false;

        }
    }

    public final void applyBeautySwitches() {
        // Track map first, config second; a value of 1 enables a type and any other value disables
        // it, so {3:1, 5:0} enables 3 and disables 5.
        Map<Integer, Integer> beautyTypeMap = null;
        if(skinBeautifierTrack != null){
            beautyTypeMap = skinBeautifierTrack.getBeautyTypeMap();
        }
        if (beautyTypeMap == null) {
            beautyTypeMap = DrabelorConfig.getBeautySwitchConfig(bizScene);
        }
        if (beautyTypeMap != null) {
            for (int type : beautyTypeMap.keySet()) {
                engine.enableBeautyType(type, beautyTypeMap.get(type) == 1);
            }
        }
    }

    public final void applyBeautyConfig() {
        // Values come from the track when it has them, otherwise from the scene's default map.
        Map<Integer, Float> configValues = null;
        if(skinBeautifierTrack != null && skinBeautifierTrack.getConfigValues() != null){
            configValues = skinBeautifierTrack.getConfigValues();
        }else{
            configValues = DrabelorConfig.getDefaultBeautyMap(bizScene);
        }
        if (configValues != null) {
            for (int type : configValues.keySet()) {
                engine.setBeautyParam(type, configValues.get(type));
            }
        }
    }

    public void applyPendingFaceShape(){
        // The flag stays set while the engine or track is missing, so the update is retried on a
        // later frame; type 3 is enabled before any shape value is written.
        if (this.faceShapeDirty) {
            if (engine != null && faceShaperTrack != null) {
                this.engine.enableBeautyType(3, true);
                if (faceShaperTrack.isSingleAttributeDirty()){
                    engine.updateFaceShape(faceShaperTrack.getDirtyIndex(), faceShaperTrack.getAttribute(faceShaperTrack.getDirtyIndex()));
                    faceShaperTrack.setSingleAttributeDirty(false);
                }else{
                    applyFaceShapeParams();
                }
                this.faceShapeDirty = false;
            }
        }
    }

    public final void applyFaceShapeParams() {
        Map<Integer, Float> configValues = null;
        if(faceShaperTrack != null && faceShaperTrack.getConfigValues() != null){
            configValues = faceShaperTrack.getConfigValues();
        }else{
            configValues = DrabelorConfig.getShapeParamsConfig();
        }
        if (configValues != null) {
            for (int type : configValues.keySet()) {
                engine.updateFaceShape(type, configValues.get(type));
            }
        }
    }

    /**
     * Returns -1 when no engine exists; the same holds for getBeautyParam.
     */
    public float getFaceShape(int index) {
        if (engine != null) {
            return engine.getFaceShape(index);
        }
        return -1;
    }

    public float getBeautyParam(int index) {
        if (engine != null) {
            return engine.getBeautyParam(index);
        }
        return -1;
    }

    @Override
    public void resetDefaultBeauty(){
        // Posted with a 50 ms delay; reapplyAllParams then does nothing if there is still no
        // engine.
        RenderQueue queue = this.commandQueue;
        if (queue != null) {
            queue.enqueueDelay(new Runnable() {
                @Override
                public void run() {
                    reapplyAllParams();
                }
            }, 50);
        }
    }

    public void applyPendingSticker() {
        // The previous sticker material is removed before the new path is added, and both
        // bookkeeping paths are updated only for a non-empty path. The beauty callback is posted
        // so it runs after stickerRenderer.reset, while the render time is reported at once.
        if (stickerDirty) {
            if (engine != null) {
                engine.removeMaterial(stickerMaterialPath);
                if (!TextUtils.isEmpty(stickerPath)) {
                    engine.addMaterial(this.stickerPath);
                    stickerMaterialPath = stickerPath;
                    pendingMaterialPath = stickerPath;
                }

                this.stickerDirty = false;
                if (renderListener != null) {
                    if (null != stickerTrack && DrabelorConfig.isStickerBeautyShowParams()){
                        stickerRenderer.reset();
                        commandQueue.enqueue(new Runnable() {
                            @Override
                            public void run() {
                                renderListener.onBeautyChanged(stickerRenderer.getBeautyParams(), stickerRenderer.getFaceShapeParams());
                            }
                        });
                        renderListener.onMaterialRenderFinish(stickerTrack.getTid(), SystemClock.elapsedRealtime() - stickerStartTime);
                    }
                }
            }
        }
    }

    public void enqueueTask(final Runnable runnable ){
        // Without a queue the task is logged and dropped, never run inline.
        if (commandQueue == null) {
            Logger.e(TAG, "enqueueTask commandQueue is null");
            return;
        }
        commandQueue.enqueue(runnable);
    }

    public final void applyFilterBeauty() {
        // Used when the palette path equals the current material: only the weight is updated, via
        // material parameters for non-1 formats or type 6 for format 1.
        if(filterTrack.getMaterialFormat() != 1){
            this.engine.setBeautyParam(6, filterTrack.getWeight());
            this.engine.setMaterialParam(filterMaterialPath, "intensity", String.valueOf(filterTrack.getWeight()));
            this.engine.setMaterialParam(filterMaterialPath, "opacity", String.valueOf(filterTrack.getWeight()));
            updateMaterialFormat();
        }else{
            this.engine.enableBeautyType(6, true);
            this.engine.setBeautyParam(6, filterTrack.getWeight());
            updateMaterialFormat();
        }
    }

    public final void updateMaterialFormat(){
        this.materialFormat = filterTrack.getMaterialFormat();
    }

    public final void applyNewFilter(){
        // An empty palette path leaves filterMaterialPath as cleared by clearFilterMaterial, so no
        // new material is added.
        if (TextUtils.isEmpty(filterTrack.getColorPalettePath())){
            Logger.e(TAG, "setNewFilter colorPath is null");
            return;
        }
        this.filterMaterialPath = filterTrack.getColorPalettePath();

        if(filterTrack.getMaterialFormat() != 1){
            this.engine.addMaterial(this.filterMaterialPath);
            this.engine.setBeautyParam(6, filterTrack.getWeight());
            this.engine.setMaterialParam(filterMaterialPath, "intensity", String.valueOf(filterTrack.getWeight()));
            this.engine.setMaterialParam(filterMaterialPath, "opacity", String.valueOf(filterTrack.getWeight()));
            updateMaterialFormat();
        }else{
            this.engine.enableBeautyType(6, true);
            this.engine.setBeautyParam(6, filterTrack.getWeight());
            this.engine.setFilter(filterMaterialPath, true);
            updateMaterialFormat();
        }
    }

    public final boolean isCurrentMaterial(String materialPath) {
        // TextUtils.equals treats two nulls as equal and a null against a path as different.
        return TextUtils.equals(materialPath, this.filterMaterialPath);
    }

    public final void removeCurrentMaterial(){
        if(null == this.engine){
            return;
        }
        if (!TextUtils.isEmpty(this.pendingMaterialPath)) {
            this.engine.removeMaterial(this.pendingMaterialPath);
            this.pendingMaterialPath = "";
        }
    }

    public FilterTrack filterTrack;

    public void applyPendingFilter() {
        // Same palette path: only weights change. Different path or null track: the old material
        // is cleared first and a new one added only when a track exists. For example switching
        // palette A to B removes A, then adds B with its weight.
        if (this.filterDirty && engine != null) {
            if (filterTrack != null && isCurrentMaterial(filterTrack.getColorPalettePath())) {
                applyFilterBeauty();
            } else {
                clearFilterMaterial();

                if (this.filterTrack != null) {
                    applyNewFilter();
                }
            }

            this.filterDirty = false;
        }
    }
}
