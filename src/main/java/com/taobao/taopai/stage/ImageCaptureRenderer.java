/*
 * Renders host frames into an output surface and, for a capture, reads a single frame back as a
 * Bitmap. capture posts setupCaptureSurface to the command queue's handler, which opens an RGBA
 * ImageReader of captureWidth by captureHeight and calls configureRenderOutput on its surface.
 * That registers captureWriter with the host, builds a DrawCall and schedules a frame. The host
 * hands the frame to captureWriter, and drawFrame draws it and, while an ImageReader exists, tears
 * the pass down. The reader's listener copies the image into a Bitmap and posts it to the main
 * thread, where deliverCapture ends the tracker action and calls captureCallback.
 */
package com.taobao.taopai.stage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.config3.DrabelorConfig;
import app.media.UnitRects;
import app.util.android.BufferUtils;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.android.graphics.BitmapNative;
import media.pipeline.FrameWriter;
import render.gl.DrawCall;
import render.gl.GlBuffer;
import render.gl.GlPipeline;
import render.gl.GlProgram;
import render.gl.GlResourceFactory;
import render.gl.MatrixUtils;
import render.gl.ProgramBuilder;
import render.gl.RenderQueue;
import render.gl.ShaderLoader;
import render.gl.Texture;
import render.gl.TextureSampler;
import pool.PoolFrame;
import threads.MainThread;

import java.nio.ByteBuffer;

/**
 * 视频抓帧绘画器
 *
 */
public final
class ImageCaptureRenderer extends BaseStage {

    public final RenderQueue commandQueue;

    public final RenderHost host;

    public final GlPipeline drawer;

    public ImageReader imageReader;

    public final GlResourceFactory bufferFactory;

    public final GlBuffer vertexBuffer;

    public int videoWidth;

    public int videoHeight;

    /**
     * configureRenderOutput folds this 3x3 transform into the projection between input-pixel space
     * and capture space; it is the identity by default and must be set before the output is
     * configured.
     */
    public float[] videoTransform = {
            1, 0, 0,
            0, 1, 0,
            0, 0, 1
    };

    /**
     * image width
     */
    public int captureWidth;
    /**
     * image height
     */
    public int captureHeight;

    /**
     * When true, updateCanvasSize also resizes the host's canvas to the capture size.
     */
    public final boolean syncCanvasSize;

    public CaptureCallback captureCallback;

    public DrawCall renderPass;

    /**
     * Releases the frame after drawing, including when drawFrame returns early because there is no
     * pass.
     */
    public final FrameWriter captureWriter = new FrameWriter() {
        @Override
        public void write(RenderQueue queue, PoolFrame<Texture> frame, long timestamp) {
            drawFrame(frame.get(),timestamp);
            frame.release();
        }
    };

    public String actionName = null;
    public interface CaptureCallback {
        /**
         * 抓帧被回调
         *
         * @param bitmap 抓帧返回的位图数据
         */
        @UiThread
        void captured(Bitmap bitmap);
    }

    /**
     * Any Throwable from acquireNextImage is reported to TrackerRegistry and turned into null.
     */
    public static @Nullable
    android.media.Image acquireImageSafely(@NonNull final ImageReader reader) {
        try {
            return reader.acquireNextImage();
        } catch (Throwable e) {
            TrackerRegistry.sendError(0,e);
            return null;
        }
    }

    /**
     * A non-null action name opens a tracker action that deliverCapture closes. The reader is set
     * up on the command queue's handler, not on the caller's thread.
     */
    public void capture(String actionName){
        this.actionName = actionName;
        if (null != actionName){
            host.getTracker().sendActionBegin(this.actionName);
        }
        commandQueue.getHandler().post(() -> setupCaptureSurface());
    }

    @SuppressLint("WrongConstant")
    public final void setupCaptureSurface(){
        createImageReader(commandQueue.getHandler());
        final Surface surface = imageReader.getSurface();
        configureRenderOutput(surface);
    }

    public void capture(){
        capture(null);
    }

    /**
     * Runs on the main thread via MainThread.post; the tracker action is ended only when capture
     * was given a name.
     */
    public final void deliverCapture(Bitmap bitmap){
        if (actionName != null){
            host.getTracker().sendActionEnd(actionName);
        }
        if (captureCallback != null){
            captureCallback.captured(bitmap);
        }
    }

    /**
     * Runs on the command queue. The next createImageReader and configureRenderOutput read this
     * size, so it must be set before capture.
     */
    public final void updateCanvasSize(int width,int height){
        this.captureWidth = width;
        this.captureHeight = height;

        if (syncCanvasSize) {
            host.setCanvasSize(captureWidth, captureHeight);
        }
    }

    /**
     * Without a pass the frame is dropped. Once an ImageReader exists, each drawn frame closes the
     * output, clears the pass and detaches captureWriter, so each configured pass yields at most
     * one frame.
     */
    public final void drawFrame(Texture texture, long timestamp) {
        if (renderPass == null){
            return;
        }
        drawer.doSetTexture(0, texture);

        drawer.doDrawAndCommit(renderPass);

        if (imageReader != null){
            renderPass.output.close();
            renderPass = null;
            host.setCaptureOutput(null);
        }
    }

    /**
     * Any earlier reader is detached and closed first. The new one holds up to 20 images and runs
     * its listener on the given handler.
     */
    public final void createImageReader(Handler handler){
        if (imageReader!=null){
            imageReader.setOnImageAvailableListener(null,handler);
            imageReader.close();
            imageReader = null;
        }
        imageReader = ImageReader.newInstance(captureWidth,captureHeight, PixelFormat.RGBA_8888, 20);

        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                final android.media.Image image = acquireImageSafely(imageReader);
                if (image == null) {
                    return;
                }

                int imageWidth = image.getWidth();
                int imageHeight = image.getHeight();
                android.media.Image.Plane[] planes = image.getPlanes();
                ByteBuffer pixelBuffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // This is the number of pixels per buffer row, padding included. For example, a
                // rowStride of 4352 with 4 bytes per pixel gives 1088 while the image may be only
                // 1080 wide, which is why rows are copied line by line.
                int bitmapWidth = rowStride / pixelStride;

                Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

                BitmapNative.copyPixelsFromBufferByLine(bitmap,pixelBuffer,imageWidth,imageHeight,bitmapWidth);

                // The copy into the Bitmap is complete before posting, so the image can be closed
                // here and given back to the reader.
                MainThread.post(() -> deliverBitmap(bitmap));

                pixelBuffer.clear();

                image.close();
            }

            private void deliverBitmap(Bitmap bitmap) {
                deliverCapture(bitmap);
            }
        }, handler);
    }

    public ImageCaptureRenderer(RenderHost host, boolean syncCanvasSize ,boolean orientationOptimize) {
        this.host = host;
        this.syncCanvasSize = syncCanvasSize;
        this.commandQueue = host.getCommandQueue();
        Context context = host.getContext();
        ShaderLoader loader = new ShaderLoader(context.getAssets());
        // Vertices are interleaved 16 bytes apart, with a 2-float position at offset 0 and a
        // 2-float texture coordinate at offset 8. The two mat4 uniforms sit at byte offsets 0 and
        // 64 of the uniform buffer.
        GlProgram program = new ProgramBuilder()
            .addVertexShader("Texture2D.vsh")
            .addFragmentShader("Texture2D.fsh")
            .addAttrib("aPosition", 0 /* ATTRIB_POSITION */, 2, GLES20.GL_FLOAT, 16, 0)
            .addAttrib("aTexCoord", 1 /* ATTRIB_COORD */, 2, GLES20.GL_FLOAT, 16, 8)
            .addSampler(0, GLES20.GL_TEXTURE_2D, "sImage")
            .addUniform("uMVP", GLES20.GL_FLOAT_MAT4,1, 0)
            .addUniform("uMatrixImage", GLES20.GL_FLOAT_MAT4,1, 64)
            .create(commandQueue, loader)
            ;
        drawer = new GlPipeline(commandQueue, program);
        drawer.setUniformBuffer(BufferUtils.toDirect(new float[]{
                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                0, 0, 0, 1,

                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                0, 0, 0, 1
        }));

        bufferFactory = new GlResourceFactory(commandQueue, host.getBitmapLoader());
        // The Y-flipped unit quad is used only when orientationOptimize and
        // DrabelorConfig.isOpenOrientationOptimize both hold.
        vertexBuffer = bufferFactory.fromFloatArray(orientationOptimize && DrabelorConfig.isOpenOrientationOptimize() ? UnitRects.newFlipYUnitRect() : UnitRects.newUnitRect());
        drawer.setArrayBuffer(vertexBuffer);
        drawer.setSamplers(TextureSampler.NEAREST_CLAMP_TO_EDGE);
    }

    public void setCaptureCallback(CaptureCallback captureCallback){
        this.captureCallback = captureCallback;
    }

    /**
     * The reader is closed on the calling thread. Detaching from the host and closing the pass are
     * posted to the command queue's handler, where the pass is used.
     */
    @Override
    public void release() {
        if (imageReader != null){
            imageReader.setOnImageAvailableListener(null,commandQueue.getHandler());
            imageReader.close();
            imageReader = null;
        }

        commandQueue.getHandler().post(() -> {
            host.setCaptureOutput(null);
            if (renderPass != null) {
                renderPass.output.close();
                renderPass = null;
            }
        });
    }

    public void setDesiredVideoSize(int width,int height){
        commandQueue.enqueue(() -> updateCanvasSize(width, height));
    }

    public void setVideoInputSize(int videoWidth,int videoHeight){
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * Configures a pass on a caller-provided surface on the command queue's handler; drawFrame's
     * one-frame teardown still applies whenever an ImageReader exists.
     */
    public void setOutputSurface(Surface surface){
        commandQueue.getHandler().post(() -> configureRenderOutput(surface));
    }

    public void setVideoTransform(float[] transform){
        this.videoTransform = transform;
    }

    /**
     * Builds uMVP in a 48-float scratch array, using slot 16 for temporary matrices and slot 32
     * for the partial product. The chain maps clip space to input pixels (videoWidth by
     * videoHeight), applies videoTransform, then maps capture pixels back to clip space.
     */
    public final void configureRenderOutput(Surface surface){
        host.setCaptureOutput(captureWriter);

        DrawCall pass = new DrawCall();
        pass.output = commandQueue.getDevice().createWindowSurfaceRenderOutput(surface);
        int videoWidth = this.captureWidth;
        int videoHeight = this.captureHeight;
        int inWidth = this.videoWidth;
        int inHeight = this.videoHeight;
        float[] projectionMatrix = new float[48];
        MatrixUtils.fromMatrix3T(projectionMatrix, 0, videoTransform, 0);
        MatrixUtils.setRectToRect(projectionMatrix, 16  ,-1, 1 , 1,-1 ,0,0, inWidth,inHeight);
        // Slot 32 = videoTransform × (clip to input pixels).
        Matrix.multiplyMM(projectionMatrix, 32, projectionMatrix, 0, projectionMatrix, 16);
        MatrixUtils.setRectToRect(projectionMatrix, 16, 0,0,videoWidth,videoHeight, -1,1,1,-1);
        // Slot 0 = (capture pixels to clip) × slot 32, which is the final uMVP.
        Matrix.multiplyMM(projectionMatrix, 0, projectionMatrix, 16, projectionMatrix, 32);
        // Slot 16 becomes the identity uMatrixImage; the first 32 floats match the two mat4
        // uniforms at byte offsets 0 and 64.
        Matrix.setIdentityM(projectionMatrix, 16);
        ByteBuffer uniformBuffer = BufferUtils.toDirect(projectionMatrix, 32);
        drawer.setUniformBuffer(uniformBuffer);
        pass.setViewport(0, 0, videoWidth, videoHeight);
        pass.framebuffer = 0;

        if (renderPass != null) {
            renderPass.output.close();
        }
        renderPass = pass;

        final FrameSchedule frame = new FrameSchedule();
        // The frame carries the host's current schedule timestamps only under
        // DrabelorConfig.isFixStickerBlock; otherwise the FrameSchedule keeps its defaults.
        if (DrabelorConfig.isFixStickerBlock()) {
            frame.inTimestamp = host.getScheduleInTimestamp();
            frame.outTimestamp = host.getScheduleOutTimestamp();
        }
        host.scheduleFrame(frame);
    }

}
