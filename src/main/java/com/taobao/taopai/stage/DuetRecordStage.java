/*
 * Renders a side-by-side duet frame with the Race engine in two passes. The first pass renders the
 * source with the duet nodes hidden into an offscreen texture. The second pass shows only the duet
 * nodes: that texture at half size on the left, the second input on the right and a black bitmap
 * node, and renders them to the first render output. onSecondSourceSet must run before
 * onEngineReady, since setupDuetNodes reads secondInput and the player surface is attached there.
 * The right node's scale follows the played video's aspect ratio once its size is known.
 */
package com.taobao.taopai.stage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.view.Surface;

import app.export2.SessionClient;
import com.taobao.android.librace.RaceNode;
import com.taobao.taopai.tracking.FrameTracker;
import com.taobao.taopai.tracking.TrackerCallback;
import typeface.TypefaceResolver;
import app.config3.DrabelorConfig;
import render.gl.GlUtils;
import render.gl.RenderOutput;
import render.gl.RenderQueue;
import render.gl.Texture;
import app.media2.MediaPlayerWrapper;
import pool.PoolFrame;

import java.util.List;

public final class DuetRecordStage
        extends RaceRenderer
{
    public RecordPlayer recordPlayer;

    public ImageHost secondInput;

    public Surface surface;

    public RaceNode leftNode;
    public RaceNode rightNode;
    public RaceNode stickerNode;

    public Texture texture;

    public DuetRecordStage(
            Context context,
            RenderFromType renderFromType,
            SessionClient sessionClient,
            RenderQueue commandQueue,
            TypefaceResolver typefaceResolver,
            int currentEffectType,
            FrameTracker tracker,
            TrackerCallback config,
            OutputDataType dataType)
    {
        super(context, renderFromType, sessionClient, commandQueue, typefaceResolver, currentEffectType, tracker, config, dataType);

        // The player is created with the stage, but it only receives a surface in onEngineReady.
        recordPlayer = new MediaPlayerWrapper(context);
    }

    @Override
    public void onEngineReady() {
        if(this.engine == null) {
            return;
        }

        setupDuetNodes();

        // The player gets a surface only if onSecondSourceSet ran before the engine became ready.
        if(null != surface) {
            recordPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSecondSourceSet(ImageHost source, Surface surface) {
        this.secondInput = source;
        this.surface = surface;
    }

    @Override
    public void renderFrame() {
        if(this.engine == null) {
            return;
        }

        // outTimestamp in seconds becomes nanoseconds for the output, and milliseconds for the
        // engine: 1.5 s gives 1.5E9 ns and 1500 ms.
        final long outputCaptureTimeNs = (long)(this.scheduleTimestamp.outTimestamp * 1E9f);
        commandQueue.setCurrentSurface(renderOutputs[0]);
        engine.setCurrentPts(outputCaptureTimeNs / 1000000);
        // Pending settings are applied once, before both passes, so both passes see the same
        // state.
        applyPendingBeauty();
        applyPendingFilter();
        applyPendingFaceShape();
        applyPendingSticker();

        // Pass one renders the non-duet nodes into texture.
        setDuetVisible(true);

        engine.removeOutTexture();
        engine.resetAllGLState();
        engine.updateOutTexture(texture.id, viewportWidth, viewportHeight);
        engine.renderTexture(sourceImage.getMatrix());

        // Pass two shows only the duet nodes and renders into the current surface set above.
        setDuetVisible(false);
        engine.removeOutTexture();
        PoolFrame<Texture> outTexture = prepareOutputTexture();
        engine.resetAllGLState();
        engine.renderTexture(sourceImage.getMatrix());
        // glFinish waits for all GL work, so the committed output and the capture texture hold the
        // finished frame.
        GLES20.glFinish();

        RenderOutput ro = renderOutputs[0];
        // The output is committed only when it exists; capture is written independently of it.
        if(ro != null) {
            ro.setTimestamp(outputCaptureTimeNs);
            commandQueue.commit(renderOutputs[0]);
        }

        if(captureOutput != null) {
            captureOutput.write(commandQueue, outTexture, outputCaptureTimeNs);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        recordPlayer.pause();
    }

    public final void setupDuetNodes() {
        final long sourceName = this.sourceImage.acquireImage().get().id;
        this.engine.setInputTexture((int) sourceName, viewportWidth, viewportHeight, true);

        // This texture receives pass one. Linear filtering and edge clamping apply when the left
        // node draws it scaled to half.
        this.texture = GlUtils.createTexture2D(viewportWidth, viewportHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        GLES20.glTexParameterf(texture.target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(texture.target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(texture.target,GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(texture.target,GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        final RaceNode root = this.engine.getScene().getFirstChild();

        final RaceNode leftNode = root.createChild();
        this.leftNode = leftNode;
        leftNode.setInputTexture(texture.id, viewportWidth, viewportHeight, false);
        leftNode.setZorder(DrabelorConfig.getRaceDuetViewZorder());
        // The left node is halved and centred at x = -0.5; the right node further down is centred
        // at 0.5.
        leftNode.setScale(0.5f, 0.5f);
        leftNode.setPosition(-0.5f, 0);

        final RaceNode rightNode = root.createChild();
        this.rightNode = rightNode;
        final int duetName = this.secondInput.acquireImage().get().id;
        rightNode.setInputTexture(duetName, viewportWidth, viewportHeight, true);
        rightNode.setZorder(DrabelorConfig.getRaceDuetViewZorder());
        rightNode.setPosition(0.5f, 0.0f);

        // A viewport-sized bitmap erased to black backs the sticker node. The node is only added
        // when the upload returns a nonzero texture name.
        Bitmap bitmap = Bitmap.createBitmap(viewportWidth, viewportHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        int dumpStickerTextureId = GlUtils.createTexture2D(bitmap).id;
        if(dumpStickerTextureId != 0) {
            RaceNode stickerNode = root.createChild();
            this.stickerNode = stickerNode;
            stickerNode.setInputTexture(dumpStickerTextureId, viewportWidth, viewportHeight, false);
            stickerNode.setZorder(0);
        }

        int videoHeight = recordPlayer.getVideoHeight();
        int videoWidth = recordPlayer.getVideoWidth();

        // With a known video size the scale is set now; otherwise the right node starts at half
        // size and is rescaled when the player reports it is prepared.
        if(videoHeight > 0 && videoWidth > 0) {
            updateRightScale();
        } else {
            rightNode.setScale(0.5f, 0.5f);
            recordPlayer.addPlayListener(new RecordPlayer.PlayListener() {
                @Override
                public void onPrepared() {
                    updateRightScale();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * true hides and deactivates the three duet nodes and shows every other child; false does the
     * reverse. The target is then cleared to transparent black before rendering.
     */
    public final void setDuetVisible(boolean visible) {
        List<RaceNode> children = engine.getScene().getFirstChild().getChildren();
        for(RaceNode child : children) {
            if(child.getHandle() == leftNode.getHandle() || child.getHandle() == rightNode.getHandle()
                    || (stickerNode != null && child.getHandle() == stickerNode.getHandle())) {
                child.setVisiable(!visible);
                child.setActive(!visible);
            } else {
                child.setVisiable(visible);
                child.setActive(visible);
            }
        }

        GLES20.glClearColor(0,0,0,0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public final void updateRightScale() {
        int videoHeight = recordPlayer.getVideoHeight();
        int videoWidth = recordPlayer.getVideoWidth();

        float scaleX = 0.5f;
        float scaleY = 0.5f;

        // Fits the video into the half-size box while keeping its aspect ratio. For a 720x1280
        // viewport (ratio 1.778), a 1920x1080 video (0.5625) gives scaleX 0.5 and scaleY
        // 0.5*0.5625/1.778 ≈ 0.158, while a 720x1600 video (2.222) gives scaleX ≈ 0.4 and scaleY
        // 0.5. With unknown sizes both scales stay 0.5.
        if(videoHeight > 0 && videoWidth > 0
                && viewportWidth > 0) {
            float inputRatio = videoHeight/(float)videoWidth;
            float outputRatio = viewportHeight/(float)viewportWidth;

            if(inputRatio > outputRatio) {
                scaleX = 0.5f*outputRatio/inputRatio;
                scaleY = 0.5f;
            } else {
                scaleX = 0.5f;
                scaleY = 0.5f*inputRatio/outputRatio;
            }
        }

        if(this.rightNode != null) {
            this.rightNode.setScale(scaleX, scaleY);
        }
    }

    @Override
    public RecordPlayer getRecordPlayer() {
        return recordPlayer;
    }
}
