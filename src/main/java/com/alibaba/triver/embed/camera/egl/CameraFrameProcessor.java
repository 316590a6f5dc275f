/*
 * Takes GL camera preview frames, renders each one off-screen into a fixed-size output, reads the
 * RGBA pixels into a reusable direct buffer, and pushes them to the page's worker as a cameraFrame
 * message. onPreviewFrame runs on the camera's callback thread and only posts tasks to a dedicated
 * handler thread, where all GL setup, drawing and teardown happen. Tasks posted while GL is not
 * ready try to build the pbuffer surface and renderer instead of drawing. The busy flag keeps one
 * frame in flight: it is set when a message is sent and cleared by the worker's reply or by a
 * failure. release drops queued tasks, then tears down GL and quits the thread on that same
 * thread.
 */
package com.alibaba.triver.embed.camera.egl;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedCallback;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.EmbedUniversalCameraView;
import com.alibaba.garbero.embed.camera.egl.EglHelper;
import com.alibaba.garbero.embed.camera.egl.GlRenderer;
import com.alibaba.garbero.embed.camera.egl.GlUtil;
import com.alibaba.garbero.embed.camera.egl.TextureFilter;

import camerabase.CameraCallbacks;
import camerabase.Size2;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLContext;

public class CameraFrameProcessor implements CameraCallbacks.GlPreviewCallback {
    /**
     * Set only after initOpenGl fully succeeds; until then, each posted task retries
     * initialisation instead of drawing.
     */
    volatile boolean glReady;
    volatile boolean busy;
    /**
     * While true, onPreviewFrame drops incoming frames instead of queuing them.
     */
    volatile boolean initializing;
    private GlRenderer renderer;
    private EglHelper eglSurface = null;
    /**
     * Holds outputWidth * outputHeight * 4 bytes of RGBA and is refilled for every frame.
     */
    private ByteBuffer frameBuffer;
    private HandlerThread processingThread;
    private Handler processingHandler;
    private String elementId;
    private String pageUrl;
    /**
     * Counts frames dropped while busy; clearBacklog resets it to zero on reaching 15.
     */
    private int skippedFrames;
    /**
     * Flipped on each frame when alternateFrameSkip is on, so every second frame is dropped.
     */
    private volatile boolean skipToggle;
    private final boolean alternateFrameSkip;
    private boolean portrait;
    private EmbedUniversalCameraView cameraView;
    private Render render;
    private Worker worker;
    /**
     * Chosen in initOpenGl from the view's target size and the portrait flag, then read by
     * renderFrame for the viewport and readback size.
     */
    private Size2 frameSize;
    private static final Size2 smallFrameSize = new Size2(288, 352);
    private static final Size2 mediumFrameSize = new Size2(480, 640);
    private static final Size2 largeFrameSize = new Size2(720, 1280);
    private static final Size2 smallPortraitFrameSize = new Size2(240, 320);
    private static final Size2 mediumPortraitFrameSize = new Size2(480, 640);
    private static final Size2 largePortraitFrameSize = new Size2(720, 960);



    /**
     * The worker's reply is the only normal path that clears busy, letting the next frame be
     * posted.
     */
    private final IEmbedCallback responseCallback = new IEmbedCallback() {
        @Override
        public void onResponse(JSONObject result) {
            busy = false;
        }
    };

    public CameraFrameProcessor(EmbedUniversalCameraView cameraView, String pageUrl, String elementId, boolean portrait, boolean alternateFrameSkip) {
        this.alternateFrameSkip = alternateFrameSkip;
        processingThread = new HandlerThread("ProcessCameraFrameThread");
        processingThread.start();
        processingHandler = new Handler(processingThread.getLooper());
        this.elementId = elementId;
        this.pageUrl = pageUrl;
        this.cameraView = cameraView;
        this.portrait = portrait;
    }

    /**
     * On every 15th skipped frame, removes all pending messages from both the processing handler
     * and the worker handler. This keeps stale frames from piling up while a reply is outstanding;
     * busy itself is left unchanged.
     */
    private void clearBacklog() {
        skippedFrames++;
        if (skippedFrames >= 15) {
            skippedFrames = 0;
            try {
                if (processingHandler != null) {
                    processingHandler.removeCallbacksAndMessages(null);
                }
                if (worker != null) {
                    Handler workerHandler = worker.getWorkerHandler();
                    if (workerHandler != null) {
                        workerHandler.removeCallbacksAndMessages(null);
                    }
                }
                RVLogger.d("CameraFrameListener", "too many skipped frames, try clear messageQ...");
            } catch (Throwable t) {
                RVLogger.e("CameraFrameListener",  "unexpected error when clean messages", t);
            }
        }
    }

    private void renderFrame(int textureId, int width, int height, float[] textureTransform) {
        if (cameraView == null || cameraView.getOuterPage() == null) {
            RVLogger.e("CameraFrameListener", "embedView is invalid");
            return;
        }
        // Rejects a texture id of zero or below and any non-positive size.
        if (textureId <= 0 || width <= 0 || height <= 0) {
            RVLogger.e("CameraFrameListener", "invalid external texture or image size");
            return;
        }
        try {
            int outputWidth = frameSize.getWidth();
            int outputHeight = frameSize.getHeight();
            /* step1: 渲染
               step2: readPixels读取出RGBA格式的像素
             */
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The viewport covers the pbuffer output size, not the camera size; the renderer's
            // scale and clip map the camera image into it.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            //传入参数为texture桢纹理id, 纹理矩阵（由于可能需要旋转等预处理操作，这里统一将其作为RenderFilter的一个处理参数）
            renderer.draw(textureId, textureTransform);
            //读取旋转矫正等操作得出的最终图像
            frameBuffer.clear();
            // Reads exactly outputWidth * outputHeight RGBA pixels, which fills the buffer
            // allocated in initOpenGl.
            GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, frameBuffer);
            sendFrameToWorker(outputWidth, outputHeight);
        } catch (GlUtil.GLException glError) {
            RVLogger.e("CameraFrameListener", "gl exception:" + glError.getMessage());
            // busy may already be set if sendFrameToWorker failed after marking it; resetting it
            // lets later frames through.
            busy = false;
        } catch (Throwable t) {
            RVLogger.e("CameraFrameListener", "unexpected error when process frame data with OpenGL", t);
            busy = false;
        }
    }

    private void initOpenGl(EGLContext sharedContext, int width, int height) {
        if(sharedContext == null) {
            RVLogger.e("CameraFrameListener",  "invalid shared EGL Context!");
            return;
        }
        RVLogger.d("CameraFrameListener",  "try init openGL context...");
        try {
            initializing = true;
            // init GL hardware preparations
            eglSurface = new EglHelper();
            //eglSurface代表得不是onscreen surface，而是离屏渲染到frame buffer，
            //然后再readPixels让cpu内存里面的buffer去拿到渲染出来的源数据
            eglSurface.setSurfaceType(EGL14.EGL_PBUFFER_BIT);

            // Compares against the view's constants by reference; any other value falls through to
            // the small sizes.
            if (cameraView.getTargetFrameSize() == EmbedUniversalCameraView.mediumFrameSize) {
                frameSize = mediumFrameSize;
                if (portrait) {
                    frameSize = mediumPortraitFrameSize;
                }
            } else if (cameraView.getTargetFrameSize() == EmbedUniversalCameraView.largeFrameSize) {
                frameSize = largeFrameSize;
                if (portrait) {
                    frameSize = largePortraitFrameSize;
                }
            } else {
                frameSize = smallFrameSize;
                if (portrait) {
                    frameSize = smallPortraitFrameSize;
                }
            }
            int outputWidth = frameSize.getWidth();
            int outputHeight = frameSize.getHeight();
            // The pbuffer shares the camera's EGL context, so the camera's external texture id can
            // be drawn here.
            eglSurface.eglInit(outputWidth, outputHeight, sharedContext);
            // The smaller ratio scales the camera image just enough to cover the output on one
            // axis, and the clip is the fraction cut from each side of the other axis. Example:
            // camera 720x1280 into output 480x640 gives scaleRate = min(1.5, 2) = 1.5,
            // horizontalClip 0, and verticalClip (853.33 - 640) / 2 / 853.33 = 0.125.
            float scaleRate = Math.min(width / (float)outputWidth, height / (float)outputHeight);
            float horizontalClip = Math.max(0, (width / scaleRate - outputWidth) / 2 / (width / scaleRate));
            float verticalClip = Math.max(0, (height / scaleRate - outputHeight) / 2 / (height / scaleRate));

            // init GL pipeline
            if (renderer == null) {
                TextureFilter filter = new TextureFilter();
                renderer = new GlRenderer(filter);
                renderer.setScale(scaleRate, scaleRate);
                renderer.setClip(horizontalClip, verticalClip);
            }
            // init memory.
            frameBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight * 4);
            // Set only after the buffer exists, so renderFrame never runs without a frame buffer.
            glReady = true;
            initializing = false;
            RVLogger.d("CameraFrameListener",  "init openGL success. scaleRate: " + scaleRate + ", horizontalClip: " + horizontalClip + ", verticalClip: " + verticalClip);
        } catch(GlUtil.GLException glError) {
            RVLogger.e("CameraFrameListener",  "gl exception:" + glError.getMessage());
            glReady = false;
            initializing = false;
        } catch(Throwable t) {
            RVLogger.e("CameraFrameListener",  "initOpenGL exception:", t);
            glReady = false;
            initializing = false;
        }
    }

    /**
     * Called only from the task posted by release, so GL objects are freed on the thread that
     * created them.
     */
    private void destroyGl() {
        if (frameBuffer != null) {
            frameBuffer.clear();
            frameBuffer = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (eglSurface != null) {
            eglSurface.destroy();
        }
    }

    /**
     * Looks up the render and worker from the outer page the first time and caches them; if either
     * is missing, the frame is dropped without setting busy.
     */
    private void sendFrameToWorker(int width, int height) {
        if (cameraView.getOuterPage() == null) {
            return;
        }
        if (render == null) {
            render = cameraView.getOuterPage().getRender();
        }
        if (worker == null && render != null) {
            String workerId = EngineUtils.getWorkerId(render);
            worker = render.getEngine().getEngineRouter().getWorkerById(workerId);
        }
        if (render == null || worker == null) {
            return;
        }
        JSONObject param = new JSONObject();
        param.put("type", "camera");
        param.put("width", width);
        param.put("height", height);
        //必须是nbcomponent.camera.cameraFrame的格式
        param.put("func", "nbcomponent.camera.cameraFrame");
        param.put("element", elementId);
        param.put("viewId", cameraView.getOuterPage().getPageId());
        param.put("NBPageUrl", pageUrl);
        // The direct buffer object itself goes into the payload.
        param.put("data", frameBuffer);

        // The message name uses the view's type, while func inside the payload stays fixed.
        String name = "nbcomponent." + cameraView.getType() + ".cameraFrame";
        JSONObject params = new JSONObject();
        params.put("data", param);
        // Marked before sending so no other frame is started until the reply callback clears it.
        busy = true;
        EngineUtils.sendPushWorkMessage(render, worker, name, params, new SendToWorkerCallback() {
            @Override
            public void onCallBack(JSONObject json) {
                responseCallback.onResponse(json);
            }
        });
    }

    @Override
    public void onPreviewFrame(final int textureId, final EGLContext sharedContext, final int width, final int height, final float[] textureTransform) {
        if (processingHandler == null) {
            return;
        }
        if (initializing) {
            return;
        }
        // With the toggle on, frames 1, 3, 5… pass and frames 2, 4, 6… return here.
        if (alternateFrameSkip) {
            if (skipToggle) {
                skipToggle = false;
                return;
            }
            skipToggle = true;
        }
        // Only one frame is in flight at a time. busy is set when a frame is sent and is cleared
        // only by the worker's reply in responseCallback.
        if (busy) {
            RVLogger.d("CameraFrameListener", "skip current frame");
            clearBacklog();
            return;
        }
        // busy is checked again inside the task because another task may have sent a frame between
        // posting and running. When GL is not ready, this frame's context and size are used for
        // setup and the frame itself is not drawn.
        processingHandler.post(new Runnable() {
            @Override
            public void run() {
                if (glReady) {
                    if (!busy) {
                        renderFrame(textureId, width, height, textureTransform);
                    }
                } else {
                    initOpenGl(sharedContext, width, height);
                }
            }
        });
    }

    /**
     * Pending tasks are removed first so teardown runs next; quitSafely then lets the thread
     * finish any messages already queued before it stops.
     */
    public void release() {
        if (processingHandler != null) {
            processingHandler.removeCallbacksAndMessages(null);
            processingHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        destroyGl();
                        render = null;
                        worker = null;
                        if (processingThread != null) {
                            processingThread.quitSafely();
                            processingThread = null;
                        }
                    } catch (Throwable t) {
                        RVLogger.e("CameraFrameListener",  "release exception:", t);
                    }
                }
            });
        }
    }
}
