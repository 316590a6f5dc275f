/*
 * Wraps a native stage object built on a native message queue, with this instance handed over as
 * its message handler. Native code delivers messages to handleMessage, which maps code 1 to
 * StageListener.onRendered and code 2 to onReady. Anything thrown is caught, so a listener error
 * is only logged. Setters forward scene, size, time, renderer and render flags to the native
 * instance; release frees it once and zeroes the handle, and finalize only logs when release never
 * ran.
 */
package com.taobao.taopai.stage;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;

import org.chromium.base.annotations.CalledByNative;
import com.taobao.taopai.jni.MessageQueue;

import app.log.Logger;

public class Stage implements Handler.Callback {
    public static final int RENDERER_SIMPLE = 1;

    /**
     * Native instance; release zeroes it and then ignores further release calls.
     */
    public long handle;

    public SceneElement scene;

    public StageListener callback;

    public Stage(MessageQueue messageQueue, AssetManager assets) {
        final long nativeMessageQueue = messageQueue.getNativeHandle();
        handle = nInitialize(nativeMessageQueue, this, assets);
    }

    public final void notifyReady() {
        // Read into a local once so a concurrent setCallback cannot make it null between the check
        // and the call.
        StageListener callback = this.callback;
        if (null != callback) {
            callback.onReady(this);
        }
    }

    public final void notifyRendered() {
        StageListener callback = this.callback;
        if (null != callback) {
            callback.onRendered(this);
        }
    }

    @Override
    public void finalize() {
        if (0 != handle) {
            Logger.e("Stage", "leaking " + this);
        }
    }

    public boolean isReady() {
        return nIsReady(handle);
    }

    /**
     * 由native层调用
     */
    @CalledByNative
    @Override
    public boolean handleMessage(Message message) {
        try {
            switch (message.what) {
                case 1:
                    notifyRendered();
                    break;
                case 2:
                    notifyReady();
                    break;
            }
        } catch (Throwable throwable) {
            Logger.e("Stage", "uncaught exception", throwable);
        }
        // Returns true for every message, unknown codes included, marking each as handled.
        return true;
    }

    public void release() {
        if (0 == handle) return;
        nRelease(handle);
        handle = 0;
    }

    public void render(int flags) {
        nRender(handle, flags);
    }

    public void setCallback(StageListener callback) {
        this.callback = callback;
    }

    public void setRenderer(int rendererType) {
        nSetRenderer(handle, rendererType);
    }

    public void setScene(SceneElement sceneElement) {
        this.scene = sceneElement;
        // A null scene is sent to native as handle 0; the Java reference is kept so the scene
        // object stays reachable while the stage uses it.
        nSetScene(handle, null == sceneElement ? 0 : sceneElement.getHandle());
    }

    public void setSize(int width, int height) {
        nSetSize(handle, width, height);
    }

    public void setTime(float time) {
        nSetTime(handle, time);
    }

    private static native long nInitialize(long nativeMessageQueue, Stage listener, AssetManager assetManager);

    private static native void nRelease(long nativeInstance);

    private static native boolean nIsReady(long nativeInstance);

    private static native void nRender(long nativeInstance, int flags);

    private static native void nSetRenderer(long nativeInstance, int rendererType);

    private static native void nSetScene(long nativeInstance, long scene);

    private static native void nSetSize(long nativeInstance, int width, int height);

    private static native void nSetTime(long nativeInstance, float time);

    public static interface StageListener {
        void onRendered(Stage stage);

        void onReady(Stage stage);
    }
}
