// Stand-in for the mini-app engine's embedded camera view (com.alibaba.triver.embed.camera.view.CameraView),
// a device: there is no camera sensor here, so start() reports the camera opened with nothing to show, a
// picture is refused as not ready, and recorders and focus requests are accepted without effect.
package com.alibaba.triver.embed.camera.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taobao.taopai.business.degrade.camera.AutoFocusSupport;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private int facing;
    private int flash;
    private boolean opened;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void start() {
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    /** No sensor delivers a frame: the camera is never ready to take one. */
    public void takePicture() {
        throw new IllegalStateException("Camera is not ready");
    }

    public void bindRecorder(MediaRecorder recorder) {
    }

    public void autoFocus(float x, float y, float size, AutoFocusSupport.AutoFocusCallback callback) {
        if (callback != null) {
            callback.onAutoFocus(false);
        }
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }
}
