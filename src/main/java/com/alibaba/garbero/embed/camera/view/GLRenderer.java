/*
 * Draws camera frames from an external OES texture onto a TextureView's surface, using its own EGL
 * context on a dedicated HandlerThread. Callers post numbered messages to the handler: 1 builds
 * EGL, the texture, the SurfaceTexture and the shader program; 3 resizes or rebuilds them; 2 draws
 * one frame; 4 marks a frame as consumed. Each new frame on the SurfaceTexture queues a draw, so
 * every GL call runs in order on the one render looper. frameBacklog counts swapped frames the
 * view has not yet shown, and drawing is skipped while it exceeds five.
 */
package com.alibaba.garbero.embed.camera.view;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.garbero.embed.camera.egl.EglCore;
import com.alibaba.garbero.embed.camera.egl.GlShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLContext;

/**
 * OpenGL渲染器
 */

public class GLRenderer {

    public ViewGroup container;

    /**
     * The looper of this thread runs all GL work; restart replaces both the thread and its
     * handler.
     */
    public HandlerThread renderThread;
    public GLRenderHandler handler;

    /**
     * Written on the render thread in initGl and read from other threads, so it is volatile; it
     * stays null until the first initialisation succeeds.
     */
    public volatile SurfaceTexture surfaceTexture;
    public volatile int textureId;

    public EglCore eglCore;

    // 线程/Egl render相关变量
    public int surfaceWidth, surfaceHeight;
    public int frameWidth, frameHeight;
    /**
     * Direct, native-order buffers that GL reads from; they are rebuilt or lazily created on the
     * render thread, except texCoordBuffer, which setFrameSize replaces.
     */
    public FloatBuffer vertexBuffer, texCoordBuffer, mvpBuffer, transformBuffer;
    public float[] projectionMatrix = new float[16], viewMatrix = new float[16], mvpMatrix = new float[16],
        transformMatrix = new float[16], modelMatrix = new float[16];
    public int program, positionLocation, mvpLocation, texCoordLocation, textureLocation, transformLocation;
    /**
     * Incremented after each swap and decremented by message 4, so it tracks frames drawn but not
     * yet reported as displayed.
     */
    public int frameBacklog = 0;

    /**
     * The thread must be started before getLooper, which returns null for a thread that is not
     * alive and otherwise waits until the looper exists.
     */
    public GLRenderer(ViewGroup container, View textureView) {
        // 初始化渲染线程和Looper
        eglCore = new EglCore();
        renderThread = new HandlerThread("Camera-gl-thread");

        startThread();

        handler = new GLRenderHandler(renderThread.getLooper());
        this.container = container;
        this.textureView = textureView;
    }

    /**
     * Destroying the EglCore is queued on the render thread so it runs after any GL work already
     * queued; it captures the current core because restart may later replace the field.
     */
    public void exit() {
        final EglCore core = eglCore;
        handler.post(new Runnable() {
            @Override
            public void run() {
                core.destroy();
            }
        });
        try {
            // quitSafely lets messages already due, including the destroy above, run before the
            // looper stops.
            renderThread.quitSafely();
        } catch (Exception e) {
            renderThread.quit();
        }
    }

    public class GLRenderHandler extends Handler {

        public GLRenderHandler(Looper looper) {
            super(looper);
        }

        /**
         * Messages 2 and 4 carry no obj or data, so surfaceTexture is null and width and height
         * read as 0; only cases 1 and 3 use them.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle data = msg.getData();
                SurfaceTexture surfaceTexture = (SurfaceTexture)msg.obj;
                int height = data.getInt("height", 0);
                int width = data.getInt("width", 0);

                switch (msg.what) {
                    case 1:
                        initGl(width, height, surfaceTexture);
                        break;
                    case 2:
                        renderFrame();
                        break;
                    case 3:
                        setupViewport(width, height, surfaceTexture);
                        break;
                    case 4:
                        decrementBacklog();
                        break;
                }
            } catch (Throwable t) {
                Log.e("GLHandler", "failed to deal with message...", t);
            }
        }
    }

    /**
     * Never goes below zero, even if more consume notices arrive than frames were drawn.
     */
    public final void decrementBacklog() {
        if (frameBacklog > 0) {
            frameBacklog--;
        }
    }

    public final void renderFrame() {
        // With more than five frames pending, the frame is dropped. Toggling opacity on the UI
        // thread forces the view to refresh, and updateTexImage still consumes the frame so the
        // producer is not blocked.
        if (frameBacklog > 5) {
            // 积压的帧过多时，切换不透明度以强制刷新视图，只更新纹理不绘制
            RVLogger.e("GLHandler", "fallback in");
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    ((TextureView)textureView).setOpaque(false);
                    ((TextureView)textureView).setOpaque(true);
                }
            });

            surfaceTexture.updateTexImage();

            return;
        }
        eglCore.makeCurrent();

        RVLogger.d("GLHandler", "onFrameAvailable invoked...");

        // GLES clamps clear colour components to the range 0 to 1, so these values clear to white.
        GLES20.glClearColor(100f, 100f, 100f, 1);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // 使用自定义的程序
        GLES20.glUseProgram(program);

        // 如果即将渲染的纹理已经换成了其他纹理，则绘制之前一定要更新纹理
        surfaceTexture.updateTexImage();

        // 激活纹理单元0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // 绑定外部纹理
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        // 把纹理赋值为坐标 0
        GLES20.glUniform1i(textureLocation, 0);

        // The buffer's position must be 0 before GL reads it, because put in setupViewport leaves
        // it at the end.
        mvpBuffer.position(0);

        //把mvp矩阵传递给mvp_matrix
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpBuffer);

        if (vertexBuffer == null) {
            vertexBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(VERTICES);
        }

        vertexBuffer.position(0);

        //启用顶点坐标
        GLES20.glEnableVertexAttribArray(positionLocation);

        //将顶点数据传递给a_position
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        //纹理坐标
        if (texCoordBuffer == null) {
            texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            texCoordBuffer.put(texCoords);
        }
        //纹理坐标位置
        texCoordBuffer.position(0);

        //启用纹理坐标
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // The SurfaceTexture's matrix maps quad texture coordinates to the right region and
        // orientation of the latest image; the fragment shader applies it to each coordinate.
        surfaceTexture.getTransformMatrix(transformMatrix);

        if (transformBuffer == null) {
            transformBuffer = ByteBuffer.allocateDirect(transformMatrix.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        }

        transformBuffer.position(0);

        // The put advances the position, so it is reset both before and after.
        transformBuffer.put(transformMatrix);

        transformBuffer.position(0);

        GLES20.glUniformMatrix4fv(transformLocation, 1, false, transformBuffer);

        //绘制两个三角形
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, VERTICES.length / 3);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);

        frameBacklog++;

        //不断刷新显示
        eglCore.swap();
    }

    /**
     * A renderer whose thread has quit through exit gets a fresh thread and EglCore here before
     * initialisation is queued.
     */
    public void initEgl(SurfaceTexture surfaceTexture, int width, int height) {
        if (renderThread == null || !renderThread.isAlive()) {
            restart();
        }

        handler.sendMessage(createMessage(surfaceTexture, width, height, 1));
    }

    /**
     * Records the size first, so the setupViewport call at the end sees an unchanged size and does
     * not rebuild again.
     */
    public final void initGl(int width, int height, SurfaceTexture surface) {
        surfaceHeight = height;
        surfaceWidth = width;

        eglCore.setSurfaceType(SURFACE_TYPE, surface);

        eglCore.eglInit(width, height);

        // Starts at -1 so a failed glGenTextures, which leaves the value unchanged, is caught by
        // the check below; valid texture names are positive.
        int[] textures = new int[] {
            -1
        };

        GLES20.glGenTextures(1, textures, 0);

        int textureID = textures[0];

        // 如果没有成功取到纹理
        if (textureID <= 0) {
            throw new RuntimeException("could not generate the texture for the SurfaceTexture Obj...");
        }

        this.textureId = textureID;
        // The camera producer writes into this SurfaceTexture, which feeds the texture generated
        // above.
        this.surfaceTexture = new SurfaceTexture(textureId);

        this.surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Runs on whatever thread SurfaceTexture delivers the callback on; drawFrame only
                // queues message 2, so the drawing itself stays on the render thread.
                drawFrame();
            }
        });

        //获取程序
        program = GlShaderUtils.createProgram(VERTEX, FRAGMENT);
        //获取顶点坐标字段
        positionLocation = GLES20.glGetAttribLocation(program, "a_position");
        //获取组合变换矩阵
        mvpLocation = GLES20.glGetUniformLocation(program, "mvp_matrix");
        //纹理坐标字段
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_texture_coordinate");
        //纹理
        textureLocation = GLES20.glGetUniformLocation(program, "textureOES");

        transformLocation = GLES20.glGetUniformLocation(program, "texture_transform_matrix");

        setupViewport(width, height, surface);
    }

    /**
     * When the size differs from the recorded one, the SurfaceTexture, texture, program and EGL
     * state are all released and built again through initGl at the new size. Then the viewport and
     * the MVP matrix are rebuilt.
     */
    public final void setupViewport(int width, int height, SurfaceTexture surface) {
        if (width != surfaceWidth || height != surfaceHeight) {
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
            GLES20.glDeleteProgram(program);
            eglCore.destroy();
            initGl(width, height, surface);
        }

        GLES20.glViewport(0, 0, width, height);

        //透视投影
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 1, 20);

        Matrix.setIdentityM(modelMatrix, 0);

        Matrix.setIdentityM(viewMatrix, 0);

        // Moving the quad just beyond the near plane keeps it inside the frustum, where its -1 to
        // 1 extent nearly fills the viewport.
        Matrix.translateM(modelMatrix, 0, 0f, 0f, -1.00001f);

        Matrix.multiplyMM(viewMatrix, 0, viewMatrix, 0, modelMatrix, 0);

        //计算变换矩阵
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        // A new buffer is made on each call; renderFrame resets its position before use.
        mvpBuffer = ByteBuffer.allocateDirect(mvpMatrix.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // 设置数组的读取位置为0
        mvpBuffer.position(0);
        // 将数据添加到缓存空间中
        mvpBuffer.put(mvpMatrix);
    }

    /**
     * The Bundle carries the size, and obj carries the surface; handleMessage reads them back with
     * the same keys.
     */
    public final Message createMessage(SurfaceTexture surfaceTexture, int width, int height, int what) {
        Message result = new Message();
        result.what = what;
        result.obj = surfaceTexture;
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        result.setData(bundle);
        return result;
    }

    /**
     * Keeps container and textureView, and replaces the EGL core, thread and handler; the old
     * handler's queue is not carried over.
     */
    public void restart() {
        eglCore = new EglCore();
        renderThread = new HandlerThread("Camera-gl-thread");

        startThread();

        handler = new GLRenderHandler(renderThread.getLooper());
    }

    /**
     * Crops the texture so the frame fills the surface without stretching, using the surface size
     * from the last initGl. Example: surface 1000x2000 (ratio 2) with frame 1000x1500 (ratio 1.5)
     * gives ratio 1.333, sv = 0.125 and ev = 0.875, so only the middle 75% across x is sampled.
     */
    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;

        float surfaceRatio = (float)surfaceHeight / surfaceWidth; // 竖向
        float frameRatio = frameHeight / (float)frameWidth;
        if (surfaceRatio >= frameRatio) {
            // crop x
            float ratio = surfaceRatio / frameRatio;
            float[] texCoords = {0f, 1f,
                0f, 0f,
                1f, 0f,

                0f, 1f,
                1f, 0f,
                1f, 1f
            };

            // crop起点
            float sv = (1 - 1 / (float)ratio) / 2;
            // crop终点
            float ev = sv + 1 / (float)ratio;
            // Indices 0, 2 and 6 are the u values of the left vertices, and 4, 8 and 10 those of
            // the right.
            texCoords[0] = texCoords[2 * 1] = texCoords[2 * 3] = sv;
            texCoords[2 * 2] = texCoords[2 * 4] = texCoords[2 * 5] = ev;

            this.texCoords = texCoords;
        } else {
            // crop y
            float ratio = frameRatio / surfaceRatio;
            float[] texCoords = {0f, 1f,
                0f, 0f,
                1f, 0f,

                0f, 1f,
                1f, 0f,
                1f, 1f
            };

            // crop起点
            float sv = (1 - 1 / ratio) / 2;
            // crop终点
            float ev = sv + 1 / ratio;
            // Indices 3, 5 and 9 are the v values of the bottom vertices, and 1, 7 and 11 those of
            // the top. Example: surface ratio 1.5 with frame ratio 2 gives sv = 0.125 and ev =
            // 0.875.
            texCoords[2 * 1 + 1] = texCoords[2 * 2 + 1] = texCoords[2 * 4 + 1] = sv;
            texCoords[1] = texCoords[2 * 3 + 1] = texCoords[2 * 5 + 1] = ev;
            this.texCoords = texCoords;
        }

        // Leaves the position at the end; renderFrame resets it to 0 before drawing.
        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(texCoords);
    }

    /**
     * Default full-texture coordinates, matching VERTICES vertex by vertex, with v = 1 at the top.
     */
    public float[] texCoords = {0, 1,
        0, 0,
        1, 0,

        0, 1,
        1, 0,
        1, 1
    };

    /**
     * 顶点着色器
     */
    public final static String VERTEX = "attribute vec2 a_texture_coordinate;\n" +
        "attribute vec4 a_position;\n" +
        "varying vec2 texture_coordinate;\n" +
        "uniform mat4 mvp_matrix;\n" +
        "\n" +
        "void main(){\n" +
        "    gl_Position = mvp_matrix * a_position;\n" +
        "    texture_coordinate = a_texture_coordinate;\n" +
        "}";

    /**
     * 片段着色器
     */
    public final static String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n" +
        "precision mediump float;\n" +
        "uniform samplerExternalOES textureOES;\n" +
        "uniform mat4 texture_transform_matrix;\n" +
        "varying vec2 texture_coordinate;\n" +
        "\n" +
        "void main(){\n" +
        "    vec4 coordinate = vec4(texture_coordinate, 0, 1);\n" +
        "    coordinate = texture_transform_matrix * coordinate;\n" +
        "    gl_FragColor = texture2D(textureOES, coordinate.xy);\n" +
        "}";

    /**
     * 顶点坐标
     */
    public final static float[] VERTICES = {
        // 左上
        -1, 1, 0,
        // 左下
        -1, -1, 0,
        // 右下
        1, -1, 0,

        // 左上
        -1, 1, 0,
        // 右下
        1, -1, 0,
        // 右上
        1, 1, 0
    };

    /**
     * Passed to EglCore with the surface in initGl.
     */
    private static final int SURFACE_TYPE = 3;
    public View textureView;

    public void drawFrame() {
        handler.sendEmptyMessage(2);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Nullable
    public EGLContext getEglContext() {
        return eglCore != null ? eglCore.getEGLContext() : null;
    }

    public int getTextureId() {
        return textureId;
    }

    public final void startThread() {
        renderThread.start();
    }

    /**
     * Queued rather than applied directly, so frameBacklog is changed only on the render thread
     * alongside renderFrame.
     */
    public void notifyConsume() {
        handler.sendEmptyMessage(4);
    }

    /**
     * Runs the task on the render thread after every message already queued; a null task is
     * ignored and its exceptions are logged.
     */
    public void post(final Runnable task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    try {
                        task.run();
                    } catch (Throwable t) {
                        RVLogger.e("GLHandler", "post task failed.", t);
                    }

                }
            }
        });
    }

    /**
     * Queues message 3, so setupViewport runs on the render thread and rebuilds GL state if the
     * size changed.
     */
    public void updateSize(SurfaceTexture surfaceTexture, int width, int height) {
        handler.sendMessage(createMessage(surfaceTexture, width, height, 3));
    }
}
