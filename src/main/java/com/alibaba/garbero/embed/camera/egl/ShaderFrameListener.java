/*
 * Converts raw YUV preview byte frames into fixed-size RGBA frames on a private handler thread and
 * pushes each one to the page's worker as a cameraFrame message. The first posted frame only sets
 * up an EGL context, compiles the shaders and sizes the plane and pixel buffers from that frame's
 * dimensions. Later frames are uploaded as Y and UV planes, drawn by TextureDrawer scaled down by
 * scale, and a centred frameSize region is read back into rgbBuffer. onPreviewFrame refuses new
 * frames while skipping is set, and drawPreview sets it when a frame starts.
 */
package com.alibaba.garbero.embed.camera.egl;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedCallback;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.EmbedUniversalCameraView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import camerabase.CameraCallbacks;
import camerabase.Size2;

public class ShaderFrameListener implements CameraCallbacks.FrameCallback {

    /**
     * Target sizes chosen in initGl by the camera's target frame size; the rotated variant is used
     * when rotated is set.
     */
    private static final Size2 defaultSize = new Size2(288, 352);

    private static final Size2 mediumSize = new Size2(480, 640);

    private static final Size2 largeSize = new Size2(720, 1280);

    private static final Size2 defaultRotatedSize = new Size2(240, 320);

    private static final Size2 mediumRotatedSize = new Size2(480, 640);

    private static final Size2 largeRotatedSize = new Size2(720, 960);

    public static final String EVENT_ON_CAMERA_FRAME = "nbcomponent.camera.cameraFrame";

    /**
     * Held per instance. initGl creates it, and releaseGL destroys this instance's helper.
     */
    private EglHelper sharedEgl = null;

    Context context;

    Handler handler;

    HandlerThread thread;

    EmbedUniversalCameraView camera;

    /**
     * Downscale factor from the preview to the target frame. initGl sets it, setupTransform and
     * readPixels use it, and it stays 1.0 until setup.
     */
    float scale = 1.0f;

    private String pageName;
    private String pageUrl;
    /**
     * 元素id
     */
    private String elementId;

    /**
     * handle buffer direct
     */
    private ByteBuffer yPlane;

    /**
     * Holds the chroma bytes that follow the luma block, sized at half the luma size.
     */
    private ByteBuffer uvPlane;

    private ByteBuffer rgbBuffer;

    private Size2 frameSize;

    /**
     * Set while a frame is with the worker and cleared by responseCallback, or when no frame is
     * sent, so at most one frame is in flight.
     */
    private volatile boolean skipping;

    private volatile boolean ready;

    private volatile boolean initializing;

    private boolean rotated;

    /**
     * The worker's reply is what lets the next frame through.
     */
    private IEmbedCallback responseCallback = new IEmbedCallback() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            skipping = false;
        }
    };

    public ShaderFrameListener(EmbedUniversalCameraView camera, String pageUrl, String pageName, String elementId, Context context, boolean rotated) {
        this.context = context;
        thread = new HandlerThread("ProcessCameraFrameThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        this.elementId = elementId;
        this.pageName = pageName;
        this.pageUrl = pageUrl;
        this.camera = camera;
        this.rotated = rotated;
    }

    private void initGl(int width, int height, boolean mirror) {
        try {
            RVLogger.d("CameraFrameListener", "initOpenGL in");
            initializing = true;
            sharedEgl = new EglHelper();
            // The surface is made with height and width swapped relative to the preview frame, and
            // the scale and readPixels offsets follow the same swap.
            sharedEgl.eglInit(height, width);
            ShaderLoader.loadFromFile(context.getResources());
            ShaderLoader.compileShader();
            // Plane buffers are sized once from this first frame's dimensions; a later, larger
            // frame makes uploadYuv throw, and drawPreview catches it.
            yPlane = ByteBuffer.allocateDirect(width * height);
            uvPlane = ByteBuffer.allocateDirect(width * height / 2);
            TextureDrawer.initShader();
            TextureDrawer.generateTexture();
            TextureDrawer.updateVertexParam(mirror);
            if (camera.getTargetFrameSize() == EmbedUniversalCameraView.mediumFrameSize) {
                frameSize = mediumSize;
                if (rotated) {
                    frameSize = mediumRotatedSize;
                }
            } else if (camera.getTargetFrameSize() == EmbedUniversalCameraView.largeFrameSize) {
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
            // scale is the smaller of width / frame height and height / frame width, matching the
            // swapped surface. A 1280x720 preview with frame height 320 and frame width 240 gives
            // min(4.0, 3.0) = 3.0.
            scale = width / (float) frameSize.getHeight() <= height / (float) frameSize.getWidth() ? width / (float) frameSize.getHeight() : height / (float) frameSize.getWidth();
            // Four bytes per RGBA pixel of the target frame.
            rgbBuffer = ByteBuffer.allocateDirect(4 * frameSize.getHeight() * frameSize.getWidth());
            ready = true;
            initializing = false;
        } catch (Exception e) {
            RVLogger.e("CameraFrameListener", "initOpenGL exception:", e);
            ready = false;
            initializing = false;
        }
    }

    private void drawPreview(byte[] data, int width, int height, boolean mirror) {
        if (camera == null || camera.getOuterPage() == null) {
            return;
        }
        if (data == null) {
            return;
        }
        try {
            // Set before any work so that frames arriving meanwhile are refused; the catch clears
            // it again so a failed frame does not block the stream.
            skipping = true;
            uploadYuv(data, width, height);
            Buffer[] planes = new Buffer[]{yPlane, uvPlane};
            TextureDrawer.clearBackground();
            setupTransform(mirror);
            TextureDrawer.uploadTexture(width, height, planes);
            TextureDrawer.draw();
            readPixels(width, height);
            sendCameraFrame();
        } catch (Exception e) {
            skipping = false;
            RVLogger.w(Log.getStackTraceString(e));
        }
    }

    private void readPixels(int width, int height) {
        rgbBuffer.clear();
        // Each offset has two parts: half the margin between the preview and its scaled-down size,
        // then half the margin left around the frame inside that. The (int) casts apply before the
        // division by 2, so the halves round down. With 1280x720, scale 3.0 and a 320x240 frame,
        // widthScale 426.67 gives 853 / 2 = 426 plus 106 / 2 = 53, so y starts at 479; heightScale
        // 240 gives 240 plus 0, so x starts at 240.
        float widthScale = width / scale;
        float heightScale = height / scale;
        // center the target frame inside the scaled preview
        int offsetHeight = (int) (width - widthScale) / 2;
        int offsetWidth = (int) (height - heightScale) / 2;
        RVLogger.d("CameraFrameListener", "offset size: " + offsetHeight + ", " + offsetWidth);
        offsetHeight += (int) (widthScale - frameSize.getHeight()) / 2;
        offsetWidth += (int) (heightScale - frameSize.getWidth()) / 2;
        // x comes from the height-based offset and y from the width-based one, following the
        // swapped surface from eglInit.
        sharedEgl.gl.glReadPixels(offsetWidth, offsetHeight, frameSize.getWidth(), frameSize.getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgbBuffer);
    }

    private void uploadYuv(byte[] data, int width, int height) {
        // Resetting the position to 0 after each put lets the drawer read from the start and lets
        // the next frame's put overwrite in place. data must hold at least width * height * 3 / 2
        // bytes.
        yPlane.order(ByteOrder.nativeOrder());
        yPlane.put(data, 0, width * height);
        yPlane.position(0);
        uvPlane.order(ByteOrder.nativeOrder());
        uvPlane.put(data, width * height, width * height / 2);
        uvPlane.position(0);
    }

    private void setupTransform(boolean mirror) {
        // Only downscaling is handled. The quad is shrunk by 1 / scale and flipped on x when
        // mirror is set. A scale below 1 throws, and drawPreview catches it.
        if (scale >= 1) {
            TextureDrawer.identity();
            TextureDrawer.scale(mirror ? -1 / scale : 1 / scale, 1 / scale, 1);
        } else {
            throw new IllegalStateException("Scale bigger is not support");
        }
    }

    private void sendMessage(String event, JSONObject msgData, final IEmbedCallback responseCallback) {
        if (camera.getOuterPage() == null) {
            throw new IllegalStateException("You should call super.onCreate first!!!");
        }
        JSONObject message = new JSONObject();
        // Events other than onToWebViewMessage are namespaced, so cameraFrame goes out as
        // nbcomponent.<type>.cameraFrame.
        if (!event.equals("onToWebViewMessage")) {
            event = "nbcomponent." + camera.getType() + "." + event;
        }
        if (null != msgData) {
            // This replaces the element value that sendCameraFrame put with the camera's view id.
            msgData.put("element", camera.getViewId());
            message.put("data", msgData);
        }
        Render render = camera.getOuterPage().getRender();
        String workerId = EngineUtils.getWorkerId(render);
        Worker worker = render.getEngine().getEngineRouter().getWorkerById(workerId);
        // With no worker, nothing is sent and the next frame is allowed through.
        if (worker != null) {
            // The worker's reply is forwarded to the given callback; for camera frames that is
            // responseCallback, which clears skipping.
            EngineUtils.sendPushWorkMessage(render, worker, event, message, new SendToWorkerCallback() {
                @Override
                public void onCallBack(JSONObject data) {
                    if (responseCallback != null) {
                        responseCallback.onResponse(data);
                    }
                }
            });
        } else {
            skipping = false;
        }
    }

    private void sendCameraFrame() {
        JSONObject data = new JSONObject();
        data.put("type", "camera");
        data.put("width", frameSize.getWidth());
        data.put("height", frameSize.getHeight());
        data.put("func", EVENT_ON_CAMERA_FRAME);
        data.put("element", elementId);
        data.put("viewId", camera.getOuterPage().getPageId());
        data.put("NBPageUrl", pageUrl);
        // The reused buffer itself is sent, not a copy, and onPreviewFrame refuses new frames
        // until the worker replies.
        data.put("data", rgbBuffer);
        sendMessage("cameraFrame", data, responseCallback);
    }

    @Override
    public void onPreviewFrame(final byte[] data, int direction, final int width, final int height, int bitRate, int framePerMill, final boolean mirror) {
        if (handler == null) {
            return;
        }
        if (skipping) {
            RVLogger.d("CameraFrameListener", "skip current frame");
            return;
        }
        if (initializing) {
            RVLogger.d("CameraFrameListener", "skip current init");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    // The first posted frame only runs setup and is not drawn; frames with null
                    // data are ignored.
                    if (!ready) {
                        initGl(width, height, mirror);
                    } else {
                        drawPreview(data, width, height, mirror);
                    }
                }
            }
        });
    }

    public void release() {
        if (handler != null) {
            // Pending frame tasks are dropped so that none queued before release runs ahead of the
            // teardown, which then stops the thread with quitSafely.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        releaseGL();
                        if (thread != null) {
                            thread.quitSafely();
                            thread = null;
                        }
                    } catch (Exception e) {
                        RVLogger.e("CameraFrameListener","release exception:",e);
                    }
                }
            });
        }
    }

    public void releaseGL() {
        if (rgbBuffer != null) {
            rgbBuffer.clear();
            rgbBuffer = null;
        }
        // Releases the shader and texture state that initGl set up through TextureDrawer's static
        // calls.
        TextureDrawer.release();
        if (sharedEgl != null) {
            sharedEgl.destroy();
        }
    }
}
