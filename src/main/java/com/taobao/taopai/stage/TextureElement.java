/*
 * A scene Element whose native node shows a texture, a bitmap or a bitmap file, and which hands
 * itself to native code as a message handler. Native code posts messages to handleMessage, which
 * sends code 0 to onAlphaChanged, 1 to onPrepared and 2 to onReset. Those hooks do nothing here
 * and exist for subclasses to override. Content setters forward straight to native; only
 * setReadyState checks ensureAlive first.
 */
package com.taobao.taopai.stage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import org.chromium.base.annotations.CalledByNative;

import java.io.File;

import app.log.Logger;

public class TextureElement extends Element implements Handler.Callback {
    /**
     * NaN never equals itself, so test for this value with Float.isNaN, not ==.
     */
    public static final float ALPHA_NONE = Float.NaN;
    public TextureElement() {
        super();
    }

    @Override
    public long createNativeHandle() {
        // Runs from the Element constructor, before any subclass field initializers.
        return nInitialize(this);
    }

    public void onAlphaChanged(float alpha) {

    }

    public void onPrepared() {

    }

    public void onReset() {

    }

    @CalledByNative
    @Override
    public boolean handleMessage(Message message) {
        try {
            switch (message.what) {
                case 0:
                    // arg1 carries the raw float bits, so 0x3F800000 becomes 1.0f.
                    onAlphaChanged(Float.intBitsToFloat(message.arg1));
                    break;
                case 1:
                    onPrepared();
                    break;
                case 2:
                    onReset();
                    break;
            }
        } catch (Throwable throwable) {
            Logger.e("TextureElement", "uncaught exception", throwable);
        }
        return true;
    }

    public void resetTexture() {
        // Clears the content by passing a null bitmap to native.
        setBitmap(null);
    }

    public void setAlpha(float alpha) {
        nSetAlpha(handle, alpha);
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        nSetBitmap(handle, bitmap);
    }

    public void setBitmapPath(@Nullable File file) {
        setBitmapPath(null == file ? null : file.getAbsolutePath());
    }

    public void setBitmapPath(@Nullable String path) {
        nSetBitmapPath(handle, path);
    }

    public void setReadyState(boolean ready) {
        ensureAlive();
        nSetReadyState(handle, ready);
    }

    public void setTexture(int textureId, int target, float[] textureMatrix) {
        // Defaults active to false.
        setTexture(textureId, target, textureMatrix, false);
    }

    public void setTexture(int textureId, int target, float[] textureMatrix, boolean active) {
        nSetTexture(handle, textureId, target, textureMatrix, active);
    }

    private static native long nInitialize(TextureElement contentListener);

    private static native void nSetAlpha(long nativeInstance, float alpha);

    private static native void nSetBitmap(long nativeInstance, Bitmap bitmap);

    private static native void nSetBitmapPath(long nativeInstance, String bitmapPath);

    private static native void nSetReadyState(long nativeInstance, boolean isReady);

    private static native void nSetTexture(
            long nativeInstance,
            int textureId,
            int target,
            float[] textureMatrix,
            boolean active);
}
