/*
 * Composes each camera or image frame through up to four GL passes: filter plus sticker, stage,
 * color table, and a final copy to the output surface. Project edits are read into track snapshots
 * on the calling thread and applied later on the command queue thread through enqueue. A small
 * layout state machine serializes frames: it schedules a layout, waits until the stage and source
 * image report ready, then renders and returns to idle. Every setter caches its value in a field
 * before touching GL objects, so initializeRenderer can replay all settings after a pause has
 * released and rebuilt them. Registered extensions receive layout and lifecycle callbacks around
 * each step.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import compress.CompressLoader;
import image.decoder.JavaBitmapLoader;
import image.decoder.NativeBitmapLoader;

import com.taobao.drabelor.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.jni.MessageQueue;
import com.taobao.taopai.opengl.Draw2DContext;
import com.taobao.taopai.ref.PassRef;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.taopai.tracking.FrameTracker;
import com.taobao.taopai.tracking.TrackerCallback;
import app.export2.TrackerFactory;
import com.taobao.tixel.dom.nle.impl.DefaultFaceShaperTrack;
import com.taobao.tixel.dom.nle.impl.DefaultSkinBeautifierTrack;
import com.taobao.tixel.dom.v1.EffectTrack;
import com.taobao.tixel.dom.v1.FilterTrack;
import com.taobao.tixel.dom.v1.ImageTrack;
import com.taobao.tixel.dom.v1.StickerTrack;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.nle.TrackUtils;

import dom.DomNode;
import typeface.TypefaceResolver;
import image.cache.BitmapLoader;
import app.util.android.ThreadUtils;
import media.pipeline.FrameWriter;
import media.pipeline.RenderStateListener;
import render.gl.FramebufferPool;
import render.gl.GlPipeline;
import render.gl.GlUtils;
import render.gl.MatrixUtils;
import render.gl.RenderOutput;
import render.gl.RenderQueue;
import render.gl.Texture;
import render.gl.TextureSampler;
import pool.PoolFrame;
import camera.AutoFocusController;
import calreto.CalreToListener;
import sticker.StickerParser;
import app.log.Logger;
import extension.Extension;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

public final class LegacyCompositor extends StageComposition implements Stage.StageListener {

	/**
	 * Notified when a frame has finished rendering.
	 */
	public ExportContext frameListener;

	@Override
	public void setFrameRenderListener(ExportContext listener) {
		this.frameListener = listener;
	}

	public final RenderQueue commandQueue;
	public MessageQueue messageQueue;
	public FilterCompositionRenderer filterRenderer;
	public Draw2DContext draw2D;
	public ByteBuffer parameterSet;
	public FramebufferPool framebufferPool;
	public Stage stage;
	public TrackGroup effectGroup = null;
	public RenderParams renderParams;
	public StickerRenderer stickerRenderer;

	public Context context;
	public final BitmapLoader bitmapLoader;
	public final AbstractTracker tracker;
	public Track track;
	public DefaultSkinBeautifierTrack skinBeautifier;
	public DefaultFaceShaperTrack faceShaper;
	public FilterTrack filterTrack;
	public ImageTrack[] imageTracks;
	public String stickerPath;

	public int outputWidth;
	public int outputHeight;

	public int faceWidth;
	public int faceHeight;

	public FrameWriter captureOutput;
	public ImageHost sourceImage;
	public RenderOutput renderOutput;
	public boolean initialized = false;
	public int canvasPixelFormat = -1;
	public FrameTracker trackerHolder;
	public TrackerCallback trackerListener;
	public final TypefaceResolver typefaceResolver;
	public int passiveFlags;

	/**
	 * initializeBeauty runs first because initializeRenderer later refuses to build anything
	 * unless it succeeded. A listener that is also an AbstractTracker is chained after the
	 * internal tracker.
	 */
	public LegacyCompositor(Context context, RenderQueue commandQueue, TypefaceResolver typefaceResolver, int passiveFlags, FrameTracker trackerHolder, TrackerCallback trackerListener) {
		this.commandQueue = commandQueue;
		this.context = context;
		this.typefaceResolver = typefaceResolver;
		this.passiveFlags = passiveFlags;
		initializeBeauty();
		this.tracker = TrackerFactory.newTracker();
		this.bitmapLoader = createBitmapLoader();
		this.trackerHolder = trackerHolder;
		if (null != trackerListener) {
			this.trackerListener = trackerListener;
			if (this.trackerListener instanceof AbstractTracker) {
				tracker.setNext((AbstractTracker) this.trackerListener);
			}
		}
	}

	/**
	 * Prefers the native loader and falls back to the Java one on any Throwable, which also covers
	 * linkage errors raised while the native loader is obtained.
	 */
	public static BitmapLoader createBitmapLoader() {
		BitmapLoader bitmapLoader;
		try {
			bitmapLoader = NativeBitmapLoader.getInstance();
		} catch (Throwable e) {
			bitmapLoader = JavaBitmapLoader.getInstance();
		}
		return bitmapLoader;
	}

	public final RenderDelegate delegate = new RenderDelegate();
	public final ArrayList<BaseStage> extensions = new ArrayList<>();
	/**
	 * Volatile because it is written by callers but read on whatever thread calls the schedule
	 * methods, where it filters which tracks are picked from the project.
	 */
	public volatile int shardMask = -1;

	private void updateFaceShaper(DefaultFaceShaperTrack shaperTrack) {
		setFaceShaper(shaperTrack);
		if (trackerListener != null) {
			trackerListener.updateShapeData();
		}
	}

	private void addFilter(FilterTrack svrFilterTrack) {
		setFilter(svrFilterTrack);
		if (trackerListener != null) {
			trackerListener.onAddFilter();
		}
	}

	private void updateSkinBeautifier(DefaultSkinBeautifierTrack beautifierTrack) {
		setSkinData(beautifierTrack);
		if (trackerListener != null) {
			trackerListener.updateBeautyData();
		}
	}

	private void addSticker(String effectName) {
		setSticker(effectName);
		if (trackerListener != null) {
			trackerListener.onAddSticker();
		}
	}

	@Override
	public void setShardMask(int mask) {
		if (shardMask == mask) {
			return;
		}
		shardMask = mask;
	}

	/**
	 * Runs on the queue thread through close(); the list is emptied so the extensions are not
	 * released a second time.
	 */
	public final void releaseExtensions() {
		ArrayList<BaseStage> stages = extensions;

		for (BaseStage stage : stages) {
			stage.release();
		}

		stages.clear();
	}

	/**
	 * In passive mode nothing schedules frames on its own; setInvalidate clears the flag.
	 */
	public final void requestRender() {
		if (isPassive()) {
			return;
		}
		scheduleLayoutRun();
	}

	/**
	 * The stage clock and the sticker clock are advanced before the readiness checks, so time
	 * moves forward even when this call returns false. The sticker clock takes milliseconds, so an
	 * out timestamp of 1.25 s becomes 1250.
	 */
	public final boolean isReadyToRender(boolean updateFrameTime) {
		Stage stage = this.stage;
		if (stage == null) {
			return false;
		}

		if (sourceImage == null) {
			return false;
		}

		if (renderParams == null) {
			return false;
		}

		if (stickerRenderer == null) {
			return false;
		}

		if (updateFrameTime) {
			float timestamp = scheduleState.outTimestamp;
			stage.setTime(timestamp);
			if (null != stickerRenderer) {
				stickerRenderer.setCurrentTime((long) (timestamp * 1000));
			}
		}

		if (!sourceImage.isReady()) {
			return false;
		}

		return stage.isReady();
	}

	/**
	 * Entered in state 2 from scheduleLayoutRun. State 3 means the readiness check is in progress.
	 */
	public final void runLayout() {
		for (BaseStage stage : extensions) {
			stage.onLayoutPrepare();
		}

		layoutState = 3;
		tryLayout(true);
	}

	/**
	 * If not ready, the state parks at 4. onReady or notifyProgress later calls scheduleLayout,
	 * which moves it back to 3 and retries with updateFrameTime false so the time is not set
	 * twice. The state returns to 0 before onLayoutComplete, so an extension can schedule the next
	 * frame from that callback.
	 */
	public final void tryLayout(boolean updateFrameTime) {
		if (layoutState == 3) {
			boolean ready = isReadyToRender(updateFrameTime);
			if (!ready) {
				layoutState = 4;
				return;
			}
		} else {
			Logger.fe("LegacyCompositor", "doLayoutChecked: unexpected state %d", layoutState);
			return;
		}

		layoutState = 5;
		renderFrame();
		layoutState = 0;

		for (BaseStage stage : extensions) {
			stage.onLayoutComplete();
		}
	}

	/**
	 * A null stage marks resources that are not built. The fields released below are all created
	 * together with the stage in initializeRenderer, so they are assumed non-null here. Cached
	 * settings such as filterTrack and stickerPath are kept for the next initializeRenderer.
	 */
	public void releaseResources() {
		if (stage != null) {
		} else {
			return;
		}

		if (this.draw2D != null) {
			this.draw2D.close();
			this.draw2D = null;
		}

		stage.release();
		stage = null;

		framebufferPool.close();
		stickerRenderer.close();


		renderParams.dispose();
		renderParams = null;

		if (this.filterRenderer != null) {
			this.filterRenderer.release();
			this.filterRenderer = null;
		}

		for (BaseStage stage : extensions) {
			stage.onDispose();
		}

		messageQueue.release();
		messageQueue = null;

		try {
			// Balances the acquire in initializeRenderer; a failure is reported rather than thrown
			// so the teardown above still counts as done.
			commandQueue.getDevice().release();
		} catch (IllegalStateException ex) {
			tracker.sendError(ex);
		}

		this.frameListener = null;

	}

	/**
	 * States: 0 idle, 2 run scheduled, 3 checking readiness, 4 waiting for readiness, 5 rendering.
	 */
	public int layoutState = 0;
	public final FrameSchedule scheduleState = new FrameSchedule();

	public final void renderFrame() {
		if (stage == null || renderParams == null) {
			return;
		}

		if (sourceImage == null) {
			return;
		}

		// bit 0: filter/sticker pass, bit 1: stage pass, bit 2: color table pass, bit 3: copy to output
		int outputMask;
		// Converts the out timestamp from seconds to nanoseconds, e.g. 0.04 s gives 40,000,000.
		long frameTime = (long) (scheduleState.outTimestamp * 1E9F);

		beginFrame();

		{

			// The first pass is needed when beauty or face shaping is on, or when a sticker is
			// active.
			boolean sceneReady = renderParams.beautyLayer.enabled || renderParams.faceShaperLayer.enabled;

			if (stickerRenderer.isActive()) {
				sceneReady = true;
			}

			boolean hasElements = renderParams.stickerLayer.getDrawing() != null;
			boolean hasGroupElements = hasEffects() || hasImageTracks();
			boolean hasCaptureElements = hasGroupElements || hasElements;
			boolean hasColorTable = hasColorPalette();

			outputMask = 0;

			if (sceneReady) {
				outputMask |= 1;
			}

			if (hasCaptureElements) {
				outputMask |= 2;
			}

			if (hasColorTable) {
				outputMask |= 4;
			}

			// A capture writer needs an intermediate texture to read, so at least one drawing pass
			// is forced before the copy.
			if (captureOutput != null) {
				if ((outputMask & 0x7) == 0) {
					outputMask |= 2; // enforce a stage pass
				}

			}

			if (-1 != canvasPixelFormat) {
				outputMask |= 8;
			}

			if (captureOutput != null) {
				outputMask |= 8; // always apply copy
			}

			// With nothing to do, the filter pass still runs so the source image reaches the
			// surface.
			if (outputMask == 0) {
				outputMask = 1;
			}

			// force an intermediate pass
			if (outputMask == 8) {
				outputMask |= 2;
			}


		}

		// Each set bit is one pass, and all but the last render into fresh textures. Example:
		// beauty on plus a color palette gives mask 5 and count 1, so the filter pass draws into a
		// texture and the color table pass draws to the surface.
		final int stageCount = Integer.bitCount(outputMask) - 1;
		final FrameState frameState = this.frameState;

		frameState.width = outputWidth;
		frameState.height = outputHeight;
		frameState.commandQueue = commandQueue;
		frameState.outputSurface = renderOutput;
		frameState.timestamp = frameTime;
		frameState.setPassCount(stageCount);
		// The acquired source frame becomes the first input; it is released by the first commit
		// that swaps in an output texture, or by dispose.
		frameState.setTexture(sourceImage.acquireImage(), sourceImage.getMatrix());

		if ((outputMask & 1) != 0) {
			frameState.beginPass();
			drawToSurface(frameState);
			frameState.commit();
		}

		notifyRenderProgress(0);
		notifyRenderProgress(1);

		if ((outputMask & 2) != 0) {
			frameState.beginPass();

			// The capture layer samples the current input. After an intermediate pass the matrix
			// is null, because commit passes no matrix.
			if (null != renderParams.captureLayer) {
				Texture capture = frameState.textureRef.get();
				renderParams.captureLayer.setTexture(capture.id, capture.target, frameState.textureMatrix);
			}

			// Gets 0 when this is the final pass, so the stage then draws to the bound default
			// framebuffer.
			stage.render(frameState.getOutputTextureId());
			frameState.commit();
		}

		notifyRenderProgress(2);

		if ((outputMask & 4) != 0) {
			frameState.beginPass();
			drawToCapture(frameState);
			frameState.commit();
		}

		// Called after all passes that borrow framebuffers from the pool, so the pool's bindings
		// do not carry over into the next frame.
		framebufferPool.reset();

		if (captureOutput != null) {
			// Runs after the color table pass but before the copy pass, so the writer gets the
			// last intermediate texture. The writer receives its own reference, separate from the
			// one dispose releases.
			PoolFrame<Texture> frame = frameState.textureRef.addRef();
			captureOutput.write(commandQueue, frame, frameTime);
		}

		if ((outputMask & 8) != 0) {
			frameState.beginPass();

			PoolFrame<Texture> poolFrame = frameState.textureRef;
			Texture texture = poolFrame.get();

			ByteBuffer paramSet = parameterSet;
			Draw2DContext.setImage(paramSet, texture.target, outputWidth, outputHeight);

			if (-1 != canvasPixelFormat)
			{
				// Format 25 uses output layout 2 with full-size rectangles. Other formats set
				// neither layout nor rectangles here.
				switch (canvasPixelFormat)
				{
					case 25:
						draw2D.doSetOutputLayout(2, outputWidth, outputHeight);
						Draw2DContext.setSrcRect(paramSet, 0, 0, outputWidth, outputHeight);
						Draw2DContext.setDstRect(paramSet, 0, 0, outputWidth, outputHeight);
						break;
					default:
						break;
				}
			} else {


				draw2D.doSetOutputLayout(1, outputWidth, outputHeight);
				Draw2DContext.setSrcRect(paramSet, 0, 0, outputWidth, outputHeight);
				Draw2DContext.setDstRect(paramSet, 0, 0, outputWidth, outputHeight);
			}
			Draw2DContext.setImageTexture(paramSet, 0, texture.id, MatrixUtils.IDENTITY);

			draw2D.doDrawImage(paramSet);
			frameState.commit();
		}

		GlPipeline.doClear();

		notifyRenderProgress(3);

		// Releases the last input texture. endFrame must follow so the tracker and frame listener
		// see one begin and one end per rendered frame.
		frameState.dispose();
		endFrame();
		return;
	}

	/**
	 * Draws the color table stage from the current input into the pass's output. An output texture
	 * is attached to a pooled framebuffer; the final pass has target GL_FRAMEBUFFER with id 0,
	 * which selects the default framebuffer.
	 */
	public final void drawToCapture(final FrameState frameState) {
		GlPipeline.doUpdateSampler(frameState.textureRef.get(), TextureSampler.LINEAR_CLAMP_TO_EDGE);
		//设置目标到FBO
		final int captureTarget = frameState.getOutputTextureTarget();
		final int framebuffer = frameState.getOutputTextureId();
		int fbo;
		if (GLES20.GL_TEXTURE_2D == captureTarget)
		{
			fbo = framebufferPool.setColorBufferTexture2D(outputWidth, outputHeight, framebuffer);
		}
		else if(GLES20.GL_FRAMEBUFFER == captureTarget)
		{
			fbo = framebuffer;
		}
		else {
			fbo = 0;
		}

		// The first argument is false here and true in drawToSurface; it is the only difference
		// between the two filter draws.
		filterRenderer.draw(false, frameState.getTextureTarget(), frameState.getTextureId(), GLES20.GL_FRAMEBUFFER, fbo, sourceImage.getMatrix(), renderParams);
	}

	/**
	 * Runs the filter with the same target selection as drawToCapture, then draws stickers on top
	 * into the same framebuffer.
	 */
	public final void drawToSurface(final FrameState frameState) {
		GlPipeline.doUpdateSampler(frameState.textureRef.get(), TextureSampler.LINEAR_CLAMP_TO_EDGE);
		//设置目标到FBO
		final int captureTarget = frameState.getOutputTextureTarget();
		final int framebuffer = frameState.getOutputTextureId();
		int fbo;
		if (GLES20.GL_TEXTURE_2D == captureTarget)
		{
			fbo = framebufferPool.setColorBufferTexture2D(outputWidth, outputHeight, framebuffer);
		}
		else if(GLES20.GL_FRAMEBUFFER == captureTarget)
		{
			fbo = framebuffer;
		}
		else {
			fbo = 0;
		}

		filterRenderer.draw(true, frameState.getTextureTarget(), frameState.getTextureId(), GLES20.GL_FRAMEBUFFER, fbo, sourceImage.getMatrix(), renderParams);

		//画贴纸到顶层，不考虑是否开启美颜
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
		stickerRenderer.doDraw();
		GlPipeline.doClear();
	}

	public final FrameState frameState = new FrameState();

	/**
	 * Holds the ping-pong state of one frame. textureRef is the input of the next pass and
	 * outputTextureRef is the target of the current pass. beginPass, drawing and commit must run
	 * in that order for every pass.
	 */
	public static class FrameState {
		public int width;
		public int height;
		public RenderQueue commandQueue;
		public PoolFrame<Texture> textureRef;
		public float[] textureMatrix;
		public long timestamp;
		public int passCount;

		@Nullable public RenderOutput outputSurface;
		public PoolFrame<Texture> outputTextureRef;

		public final void releaseTexture()
		{
			PoolFrame<Texture> ref = textureRef;
			if (ref != null) {
				ref.release();
				textureRef = null;
			}
		}

		/**
		 * An intermediate pass promotes its output to become the next input and releases the old
		 * input. The final pass has no output texture, so it stamps and presents the surface
		 * instead.
		 */
		public void commit()
		{
			if (null != outputTextureRef)
			{
				setTexture(outputTextureRef, null);
				outputTextureRef = null;
			}
			else {
				if (null != outputSurface) {
					outputSurface.setTimestamp(timestamp);
					commandQueue.commit(outputSurface);
				}
			}
		}

		public void dispose(){
			releaseTexture();
		}

		/**
		 * While passes remain after this one, it allocates a new RGBA texture of the frame size.
		 * The last pass instead binds the output surface and clears it to transparent black.
		 */
		public void beginPass(){

			if (passCount > 0)
			{
				Texture texture = GlUtils.createTexture2D(width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
				outputTextureRef = new PoolFrame<>(texture, Texture.RECYCLER);
			}
			else
			{
				commandQueue.setCurrentSurface(outputSurface);
				GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
				GLES20.glClearColor(0, 0, 0, 0);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			}

			-- passCount;
		}

		/**
		 * Takes ownership of the frame reference; the previous input is released first so it does
		 * not leak.
		 */
		public void setTexture(@PassRef PoolFrame<Texture> frame, float[] matrix)
		{
			releaseTexture();
			this.textureRef = frame;
			this.textureMatrix = matrix;
		}

		public int getTextureId(){
			return textureRef.get().id;
		}

		public int getTextureTarget()
		{
			return textureRef.get().target;
		}

		/**
		 * 0 together with GL_FRAMEBUFFER from the next getter means "draw to the default
		 * framebuffer".
		 */
		public int getOutputTextureId()
		{
			PoolFrame<Texture> outputRef = outputTextureRef;
			return  outputRef != null ? outputRef.get().id : 0;
		}

		public int getOutputTextureTarget()
		{
			PoolFrame<Texture> outputRef = outputTextureRef;
			return  outputRef != null ? outputRef.get().target : GLES20.GL_FRAMEBUFFER;
		}

		public void setPassCount(int count){
			passCount = count;
		}
	}

	/**
	 * Host view handed to extensions; its setters write the compositor's fields directly.
	 */
	public class RenderDelegate extends RenderHost
	{

		@Override
		public void setSourceImage(ImageHost image) {
			sourceImage = image;
		}

		@Override
		public BitmapLoader getBitmapLoader() {
			return bitmapLoader;
		}

		@Override
		public void setSecondSourceImage(ImageHost srcImage, Surface gameSurface) {
		}

		/**
		 * Must be called on the command queue's thread, since renderFrame reads this field there.
		 */
		@Override
		public void setCaptureOutput(FrameWriter output) {
			ThreadUtils.threadGuard(commandQueue.getHandler());
			captureOutput = output;
		}

		/**
		 * A null output detaches the current surface and keeps the previous output size.
		 */
		@Override
		public void setRenderOutput(@Nullable RenderOutput output, int width, int height) {
			ThreadUtils.threadGuard(commandQueue.getHandler());
			renderOutput = output;

			if (renderOutput == null) {
				commandQueue.setCurrentSurface(null);
				return;
			}

			LegacyCompositor.this.setOutputSize(width, height);

		}

		@Override
		public Context getContext() {
			return context;
		}

		@Override
		public RenderQueue getCommandQueue() {
			return commandQueue;
		}

		@Override
		public AbstractTracker getTracker() {
			return tracker;
		}

		@Override
		public long getScheduleInTimestamp() {
			return scheduleState.inTimestamp;
		}

		@Override
		public float getScheduleOutTimestamp() {
			return scheduleState.outTimestamp;
		}

		/**
		 * Refused while any frame is pending, so the caller must retry later. On success the
		 * timestamps are copied and a layout run is queued.
		 */
		@Override
		public boolean scheduleFrame(FrameSchedule frame) {
			if (layoutState != 0) {
				return false;
			}

			scheduleState.outTimestamp = frame.outTimestamp;
			scheduleState.inTimestamp = frame.inTimestamp;

			scheduleLayoutRun();
			return true;
		}

		@Override
		public void notifyProgress() {
			// Meant for extensions whose readiness changed while a frame waits in state 4; in any
			// other state it only logs.
			scheduleLayout();
		}

		@Override
		public void setRenderOutput(@Nullable RenderOutput output, int width, int height, int type) {
			ThreadUtils.threadGuard(commandQueue.getHandler());

			renderOutput = output;

			if (renderOutput == null) {
				commandQueue.setCurrentSurface(null);
				return;
			}

			// The arguments passed here are height and type.
			LegacyCompositor.this.setOutputSize(height, type);
		}

		@Override
		public boolean hasPendingFrame() {
			return layoutState != 0;
		}

		@Override
		public void setRenderStateOutput(RenderStateListener renderState) {
		}

		@Override
		public void setOutputScreenView(FrameLayout view) {
		}

		@Override
		public void stopSmartCalreTo() {
		}

		@Override
		public void startSmartCalreTo(int sceneSample, int uvFormat, int dataFormat, CalreToListener listener) {
		}

		@Override
		public void setCanvasSize(int width, int height) {
			LegacyCompositor.this.setOutputSize(width, height);
		}

		@Override
		public void setOutputRect(int x, int y, int width, int height) {

		}

		@Override
		public void setScreenViewPort(int x, int y, int width, int height) {

		}

		@Override
		public boolean onTouchEvent(MotionEvent event, int canvasWidth, int canvasHeight, int videoWidth, int videoHeight) {
			return false;
		}
	}

	public final void notifyRenderProgress(int progress) {
		FrameTracker listener = trackerHolder;
		if (listener != null) {
			listener.onRenderProgress(progress);
		}
	}

	/**
	 * Makes the output surface current and unbinds the array buffer and framebuffer, so no binding
	 * left by other code leaks into this frame's passes.
	 */
	public final void beginFrame()
	{
		commandQueue.setCurrentSurface(renderOutput);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

		FrameTracker listener = trackerHolder;

		if (listener != null) {
			listener.onBeginFrame();
		}
	}

	public final void endFrame()
	{
		FrameTracker listener = trackerHolder;
		if (listener != null) {
			listener.onEndFrame();
		}

		// Read into a local because releaseResources may clear the field.
		ExportContext frameListener = this.frameListener;
		if (frameListener != null) {
			long timeMillis = SystemClock.uptimeMillis();
			frameListener.onFrameRenderFinish(timeMillis);
		}
	}

	@Override
	public void notifyContentChanged(Project project, int part) {

		if ((part & 1) != 0) {
			scheduleFilterUpdate(project);
		}

		if ((part & 8) != 0) {
			scheduleStickerUpdate(project);
		}

		if ((part & 2) != 0) {
			scheduleSkinUpdate(project);
		}

		if ((part & 4) != 0) {
			scheduleFaceShaperUpdate(project);
		}

		if ((part & 0x80) != 0) {
			scheduleEffectUpdate(project);
		}

		if ((part & 0x100) != 0) {
			scheduleImageUpdate(project);
		}

		if ((part & 0x400) != 0) {
			scheduleAnimationClone(project);
		}
	}

	/**
	 * The track is cloned on the caller's thread so the queued task does not read the live project
	 * document.
	 */
	public final void scheduleAnimationClone(Project project) {
		final Track clonedTrack = TrackUtils.cloneAnimationTrackGroup(project);

		enqueue(() -> {
			applyTrack(clonedTrack);
		});
	}

	public final void scheduleEffectUpdate(Project project) {
		final TrackGroup group = TrackUtils.getEffectTrackGroup(project, shardMask);
		enqueue(new Runnable() {
			@Override
			public void run() {
				LegacyCompositor.this.setEffectGroup(group);
				// The listener is told only when the new group actually has effect tracks.
				if (trackerListener != null && group != null && group.hasChildNodes()) {
					trackerListener.onAddEffectTrack();
				}
			}
		});
	}

	public final void scheduleFaceShaperUpdate(Project project) {
		final DefaultFaceShaperTrack newTrack = TrackUtils.findActiveTrackByType(project.getDocument().getDocumentElement(), DefaultFaceShaperTrack.class, shardMask);
		enqueue(() -> updateFaceShaper(newTrack));
	}

	public final void scheduleFilterUpdate(Project project) {
		final FilterTrack newFilter = TrackUtils.getActiveFilter(project.getDocument(), shardMask);
		enqueue(() -> addFilter(newFilter));
	}
	public final void scheduleImageUpdate(Project project) {
		final ImageTrack[] mImageTracks = TrackUtils.getImageTrackList(project, shardMask);
		enqueue(() -> applyImageTracks(mImageTracks));
	}

	public final void scheduleSkinUpdate(Project project) {
		final DefaultSkinBeautifierTrack newTrack = TrackUtils.findActiveTrackByType(project.getDocument().getDocumentElement(), DefaultSkinBeautifierTrack.class, shardMask);
		enqueue(() -> updateSkinBeautifier(newTrack));
	}

	/**
	 * Only the path crosses threads; a missing track yields null, which clears the sticker.
	 */
	public final void scheduleStickerUpdate(Project project) {
		final StickerTrack newTrack = TrackUtils.getActiveStickerTrack(project, shardMask);
		final String mStickerPath = null != newTrack ? newTrack.getPath() : null;
		enqueue(() -> addSticker(mStickerPath));
	}

	private void applyTrack(final Track track) {
		setTrack(track);
	}

	private void applyImageTracks(final ImageTrack[] imageTracks) {
		setImageTracks(imageTracks);
	}

	@Override
	public void clearMaterial(int type) {

	}

	@Override
	public void close() {
		enqueue(() -> releaseExtensions());
	}

	/**
	 * State 3 is set right after queuing, so repeated ready notifications do not queue more than
	 * one check.
	 */
	public final void scheduleLayout() {
		if (layoutState != 4) {
			Logger.fe("LegacyCompositor", "doScheduleLayoutChecked: unexpected state %d", layoutState);
			return;
		}

		enqueue(() -> layoutChecked());
		layoutState = 3;
	}

	/**
	 * A request made while a frame is scheduled or pending is dropped rather than queued.
	 */
	public void scheduleLayoutRun() {
		if (layoutState != 0) {
			return;
		}
		layoutState = 2;
		enqueue(() -> runLayout());
	}

	public final void layoutChecked() {
		tryLayout(false);
	}

	@Override
	public Composition0 getComposition() {
		return this;
	}

	/**
	 * Needs a current EGL context on the queue thread. The message queue is created before the
	 * stage that uses it, and renderParams exists before setOutputSize and setScene reach it. The
	 * cached settings are then replayed through the same setters used at runtime.
	 */
	public final void initializeRenderer() {
		if (!initialized) {
			return;
		}
		try {
			commandQueue.getDevice().acquire();
		} catch (IllegalStateException ex) {
			tracker.sendError(ex);
			return;
		}
		messageQueue = new MessageQueue();

		for (BaseStage stage : extensions) {
			stage.onInitialize();
		}

		AssetManager assetManager = context.getApplicationContext().getAssets();

		draw2D = new Draw2DContext(assetManager);
		parameterSet = Draw2DContext.createParameterSet();

		framebufferPool = new FramebufferPool();

		stickerRenderer = new StickerRenderer(assetManager, bitmapLoader);
		stickerRenderer.doCreate();

		{
			this.stage = new Stage(messageQueue, context.getAssets());
			stage.setRenderer(1);
			stage.setCallback(this);
		}

		{
			renderParams = new RenderParams();
			renderParams.stickerLayer.setTypefaceResolver(typefaceResolver);

			filterRenderer = new FilterCompositionRenderer(context);

			setOutputSize(outputWidth, outputHeight);
		}

		stage.setScene(renderParams.scene);

		setFaceSize(faceWidth, faceHeight);
		setEffectGroup(effectGroup);
		setImageTracks(imageTracks);
		setSticker(stickerPath);
		setSkinData(skinBeautifier);
		setFaceShaper(faceShaper);
		setFilter(filterTrack);
		setTrack(track);
		stage.setTime(0.0f);
	}

	/**
	 * Does nothing without a current EGL context; a non-null stage means resources already exist.
	 */
	public void resume() {
		EGLContext currentContext = EGL14.eglGetCurrentContext();
		if (!currentContext.equals(EGL14.EGL_NO_CONTEXT)) {
			if (stage != null) {
				return;
			}
			initializeRenderer();
		}
	}

	/**
	 * A null path, or a null renderer before initialization, leaves parsing out; a null path
	 * clears the current sticker.
	 */
	public final void loadSticker(String path) throws Exception {
		if (null != stickerRenderer) {
			StickerRes1 stickerRes2 = null;
			if (path != null) {
				stickerRes2 = (StickerRes1)StickerParser.parse(new File(path));
			}
			stickerRenderer.setSticker(stickerRes2);
		}
	}

	/**
	 * The path is cached before loading so a later initializeRenderer retries it. Parse errors are
	 * reported and swallowed.
	 */
	public final void setSticker(String path) {
		stickerPath = path;

		try {
			loadSticker(path);
		} catch (Throwable ex) {
			TrackerFactory.newTracker().sendError(0, ex);
		}
	}

	public final void setFaceSize(int width, int height) {
		faceWidth = width;
		faceHeight = height;

		if (stickerRenderer != null)
			stickerRenderer.setFaceDisplayMatrix(width, height);
	}

	/**
	 * Any target that does not exist yet is skipped; initializeRenderer calls this again after
	 * creating them.
	 */
	public final void setOutputSize(int width, int height) {
		outputWidth = width;
		outputHeight = height;

		if (stage != null) {
			stage.setSize(width, height);
		}

		if (renderParams != null) {
			renderParams.setCanvasSize(width, height);
		}

		if (filterRenderer != null) {
			filterRenderer.onSurfaceChanged(width, height);
		}

		if (sourceImage != null) {
			sourceImage.setImageSize(width, height);
		}
	}

	public final void setTrack(Track track) {
		this.track = track;
		if (this.renderParams == null) {
			return;
		}

		this.renderParams.setTrack(track);
		requestRender();
	}

	public final void setSkinData(DefaultSkinBeautifierTrack track) {
		skinBeautifier = track;
		if (this.renderParams == null) {
			return;
		}

		this.renderParams.beautyLayer.setBeautyData(track);
	}

	public final void setFaceShaper(DefaultFaceShaperTrack track) {
		this.faceShaper = track;
		if (this.renderParams == null) {
			return;
		}

		renderParams.faceShaperLayer.setShapeData(track);
	}

	/**
	 * A null filter clears the palette path and restores weight 1.
	 */
	public final void setFilter(final FilterTrack filter) {
		this.filterTrack = filter;
		if (this.renderParams == null) {
			return;
		}

		String colorTablePath = null;
		float weight = 1;
		if (filter != null) {
			colorTablePath = filter.getColorPalettePath();
			weight = filter.getWeight();
		}
		this.renderParams.colorTableLayer.setColorPalettePath(colorTablePath);
		this.renderParams.colorTableLayer.setWeight(weight);

		requestRender();
	}

	public final void setImageTracks(final ImageTrack[] imageTracks) {
		this.imageTracks = imageTracks;
		if (this.renderParams == null) {
			return;
		}

		this.renderParams.setImageTracks(imageTracks);
		requestRender();
	}

	public final boolean hasEffects() {
		TrackGroup effectGroup = this.effectGroup;
		return effectGroup != null && effectGroup.hasChildNodes();
	}

	public final boolean hasImageTracks() {
		ImageTrack[] imageTracks = this.imageTracks;
		return imageTracks != null && imageTracks.length > 0;
	}

	public final boolean hasColorPalette() {
		if (filterTrack == null) {
			return false;
		}
		return !TextUtils.isEmpty(filterTrack.getColorPalettePath());
	}

	public final void initializeBeauty() {
		initialized = CompressLoader.initialize();
	}

	/**
	 * Rebuilds the effect layer from scratch each time. Every child node must be an EffectTrack,
	 * or the cast throws.
	 */
	public final void setEffectGroup(TrackGroup value)
	{
		this.effectGroup = value;
		final RenderParams renderParams = this.renderParams;
		if (renderParams == null) {
			return ;
		}

		final GroupElement effectLayer = renderParams.effectLayer;
		effectLayer.removeChildren();

		if (null != value) {
			for (DomNode node : value.getChildNodes()) {
				final EffectTrack track = (EffectTrack)node;
				final LegacyEffectElement element = new LegacyEffectElement();
				effectLayer.addChild(element);
				element.setEffect(track.getEffect());
				element.setInPoint(track.getInPoint());
				element.setOutPoint(track.getOutPoint());
			}
		}

		requestRender();
	}

	/**
	 * Stage callback; it only matters when a frame is parked waiting in state 4.
	 */
	@Override
	public final void onReady(Stage s) {

		if (4 == layoutState) {
			scheduleLayout();
		}

	}

	@Override
	public void onRendered(Stage stage) {
	}

	public final boolean isPassive() {
		return PassiveFlags.isPassive(passiveFlags);
	}

	@Override
	public void resetDefaultBeauty() {
	}

	@Override
	public void setCamera(AutoFocusController autoFocusController) {
	}

	@Override
	public void setBeautyEnable(boolean enable) {
	}

	@Override
	public void realize() {
		resume();
	}

	@Override
	public void unrealize() {
		releaseResources();
	}

	/**
	 * For 90 or 270 degree rotation the dimensions swap, e.g. 1280x720 becomes 720x1280. The
	 * mirror flag and matrix are not used.
	 */
	@Override
	public void setVideoTransform(int srcWidth, int srcHeight, int displayRotation, boolean displayMirror, float[] matrix) {
		int width = srcWidth;
		int height = srcHeight;

		if (displayRotation == 90 || displayRotation == 270) {
			width = srcHeight;
			height = srcWidth;
		}

		setVideoFrame(width, height);
	}

	@Override
	public void setVideoFrame(final int width, final int height) {
		enqueue(new Runnable() {
			@Override
			public void run() {
				setFaceSize(width, height);
			}
		});
	}

	public void enqueue(Runnable runnable) {
		commandQueue.enqueue(runnable);
	}

	/**
	 * Each extension is built with the delegate as its host. The result is cast unchecked to the
	 * caller's type.
	 */
	@Override
	public <T extends BaseStage> T addExtension(ExtensionFactory<RenderHost, T> factory) {
		BaseStage extension = factory.create(delegate);
		extensions.add(extension);
		return (T)extension;
	}

	/**
	 * Returns the first match in registration order, or null when none matches.
	 */
	@Override
	public <T extends Extension> T getExtension(Class<T> cls) {
		ArrayList<BaseStage> extensions = this.extensions;
		for (BaseStage stage : extensions) {
			if (cls.isInstance(stage)) {
				return cls.cast(stage);
			}
		}

		return null;
	}

	@Override
	public void setInvalidate() {
		passiveFlags = PassiveFlags.setNoPassive(passiveFlags);
	}

	/**
	 * Teardown and rebuild run on the queue thread, where the GL context lives.
	 */
	@Override
	public void onPause() {
		enqueue(this::releaseResources);
	}

	@Override
	public void onResume() {
		enqueue(this::resume);
	}

	@Override
	public void setRenderListener(ExportSettings exportSettings) {
	}

	@Override
	public Map<String, String> getRenderCostInfos() {
		return null;
	}

	@Override
	public void setCanvasPixelFormat(int pixelFormat) {
		canvasPixelFormat = pixelFormat;
	}

	@Override
	public void setMaterialWeight(int type, String path, int weight) {

	}
}
