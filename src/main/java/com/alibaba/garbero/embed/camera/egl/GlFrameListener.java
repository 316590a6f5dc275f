/*
 * Turns each camera preview texture into a fixed-size RGBA frame on a private handler thread,
 * hands it to an optional detector and sends it as a "cameraFrame" event. onPreviewFrame only
 * filters frames and posts work. The posted task either sets up an offscreen EGL context shared
 * with the caller's context, rebuilds it when that context changes, or renders the texture through
 * GlRenderer, reads the pixels back and sends them. Setup picks a target size from the camera's
 * target frame size and rotation, then derives the scale and edge clip that fit the input into it.
 */
package com.alibaba.garbero.embed.camera.egl;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.CameraController;
import com.alibaba.triver.embed.camera.detector.CameraFrameDetector;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLContext;

import camerabase.CameraCallbacks;
import camerabase.Size2;

public class GlFrameListener implements CameraCallbacks.GlPreviewCallback {

    private static final String TAG = "TRCameraFrameListener";

    /**
     * Target sizes chosen in initGl by the camera's target frame size; the rotated variant
     * replaces each one when rotated is set.
     */
    private static final Size2 defaultSize = new Size2(288, 352);

    private static final Size2 mediumSize = new Size2(480, 640);

    private static final Size2 largeSize = new Size2(720, 1280);

    private static final Size2 defaultRotatedSize = new Size2(240, 320);

    private static final Size2 mediumRotatedSize = new Size2(480, 640);

    private static final Size2 largeRotatedSize = new Size2(720, 960);

    private final boolean dropAlternate;

    private EglHelper eglHelper = null;

    private GlRenderer renderer;

    private ByteBuffer pixelBuffer;

    /**
     * Toggled on each frame when dropAlternate is set: it starts false, so the first, third and
     * fifth frames are posted and the second and fourth are dropped.
     */
    private volatile boolean skipNext;

    private volatile boolean ready;

    private volatile boolean initializing;

    private Size2 frameSize;

    private Handler handler;

    private CameraController.EventSender listener;

    private HandlerThread thread;

    private CameraController camera;

    private boolean rotated;

    private CameraFrameDetector detector;

    /**
     * @param dropAlternate drop alternate frames to process
     * @param listener      call back listener
     */
    public GlFrameListener(CameraController camera, boolean rotated, boolean dropAlternate, CameraController.EventSender listener) {
        this.dropAlternate = dropAlternate;
        // Every GL call in this class runs inside tasks posted to this one thread, so the context
        // set up by eglInit is only used on the thread where it was made.
        this.thread = new HandlerThread("ProcessCameraFrameThread");
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
        this.camera = camera;
        this.listener = listener;
        this.rotated = rotated;
    }

    private void initGl(EGLContext sharedContext, int width, int height) {
        // A null context returns with ready still false, so the next posted frame tries setup
        // again.
        if (sharedContext == null) {
            RVLogger.e(TAG, "invalid shared EGL Context!");
            return;
        }
        RVLogger.d(TAG, "try init openGL context...");
        try {
            initializing = true;
            eglHelper = new EglHelper();
            eglHelper.setSurfaceType(EGL14.EGL_PBUFFER_BIT);
            if (camera.getTargetFrameSize() == CameraController.mediumFrameSize) {
                frameSize = mediumSize;
                if (rotated) {
                    frameSize = mediumRotatedSize;
                }
            } else if (camera.getTargetFrameSize() == CameraController.largeFrameSize) {
                frameSize = largeSize;
                if (rotated) {
                    frameSize = largeRotatedSize;
                }
            } else {
                frameSize = defaultSize;
                if (rotated) {
                    frameSize = defaultRotatedSize;
                }
            }
            int targetWidth = frameSize.getWidth();
            int targetHeight = frameSize.getHeight();
            eglHelper.eglInit(targetWidth, targetHeight, sharedContext);
            // scaleRate is the smaller input-to-target ratio, and each clip is the share cut from
            // each side of the input once scaled down by it. For a 720x1280 input and a 288x352
            // target, ratios 2.5 and about 3.64 give 2.5; 720 / 2.5 = 288 gives horizontalClip 0,
            // and 1280 / 2.5 = 512 gives verticalClip (512 - 352) / 2 / 512 = 0.15625.
            float scaleRate = Math.min(width / (float) targetWidth, height / (float) targetHeight);
            float horizontalClip = Math.max(0, (width / scaleRate - targetWidth) / 2 / (width / scaleRate));
            float verticalClip = Math.max(0, (height / scaleRate - targetHeight) / 2 / (height / scaleRate));
            // releaseGl nulls the renderer, so a rebuild after a context change makes a fresh one
            // with the new scale and clip.
            if (renderer == null) {
                renderer = new GlRenderer(new TextureFilter());
                renderer.setScale(scaleRate, scaleRate);
                renderer.setClip(horizontalClip, verticalClip);
            }
            // Four bytes per RGBA pixel, e.g. 288 * 352 * 4 = 405,504 bytes.
            pixelBuffer = ByteBuffer.allocateDirect(targetHeight * targetWidth * 4);
            ready = true;
            initializing = false;
            RVLogger.d(TAG, "init openGL success. scaleRate: " + scaleRate + ", horizontalClip: " + horizontalClip + ", verticalClip: " + verticalClip);
        } catch (GlUtil.GLException glI) {
            RVLogger.e(TAG, "gl exception:" + glI.getMessage());
            ready = false;
            initializing = false;
        } catch (Throwable e) {
            RVLogger.e(TAG, "initOpenGL exception:", e);
            ready = false;
            initializing = false;
        }
    }

    private void drawFrame(int texture, int width, int height, float[] matrix) {
        if (texture <= 0 || width <= 0 || height <= 0) {
            RVLogger.e(TAG, "invalid external texture or image size");
            return;
        }
        try {
            int targetWidth = frameSize.getWidth();
            int targetHeight = frameSize.getHeight();
            GLES20.glClearColor(0f, 0f, 0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The viewport matches the target size, so the draw covers exactly the region
            // glReadPixels reads back.
            GLES20.glViewport(0, 0, targetWidth, targetHeight);
            renderer.draw(texture, matrix);
            // clear() puts the position back at 0, so the read fills the buffer from the start and
            // sendFrame copies the whole frame.
            pixelBuffer.clear();
            GLES20.glReadPixels(0, 0, targetWidth, targetHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
            if (detector != null) {
                detector.onFrame(pixelBuffer, targetWidth, targetHeight);
            }
            sendFrame(targetWidth, targetHeight);
        } catch (GlUtil.GLException glI) {
            RVLogger.e(TAG, "gl exception:" + glI.getMessage());
        } catch (Throwable e) {
            RVLogger.e(TAG, "unexpected error when process frame data with OpenGL", e);
        }
    }

    private void releaseGl() {
        if (pixelBuffer != null) {
            pixelBuffer.clear();
            pixelBuffer = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (eglHelper != null) {
            eglHelper.destroy();
        }
    }

    private void sendFrame(int width, int height) {
        JSONObject params = new JSONObject();
        params.put("type", "camera");
        params.put("width", width);
        params.put("height", height);
        // Copying into a new array lets the event keep this frame after the reused buffer is
        // overwritten by the next one.
        byte[] bytes = new byte[pixelBuffer.remaining()];
        pixelBuffer.get(bytes);
        params.put("data", bytes);
        JSONObject data = new JSONObject();
        data.put("data", params);
        if (listener != null) {
            listener.sendEvent("cameraFrame", data);
        }
    }

    @Override
    public void onPreviewFrame(int texture, EGLContext eglContext, int width, int height, float[] matrix) {
        if (handler == null) {
            return;
        }
        // Frames arriving while initGl runs are dropped instead of queued behind it.
        if (initializing) {
            return;
        }
        if (dropAlternate) {
            if (skipNext) {
                skipNext = false;
                return;
            } else {
                skipNext = true;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A frame that triggers setup or a rebuild is not drawn itself; drawing starts
                // with the next posted frame.
                if (!ready) {
                    initGl(eglContext, width, height);
                } else if (eglContext != null && eglContext != eglHelper.getSharedContext()) {
                    releaseGl();
                    initGl(eglContext, width, height);
                } else {
                    drawFrame(texture, width, height, matrix);
                }
            }
        });
    }

    public void release() {
        if (handler != null) {
            // Clearing the queue first means no frame queued before release runs ahead of the
            // teardown.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        releaseGl();
                        if (thread != null) {
                            thread.quitSafely();
                            thread = null;
                        }
                    } catch (Throwable e) {
                        RVLogger.e(TAG, "release exception:", e);
                    }
                }
            });
        }
    }

    public void setCameraCsiDetector(CameraFrameDetector detector) {
        RVLogger.d(TAG, "set camera detector");
        this.detector = detector;
    }

}
