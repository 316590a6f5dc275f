/*
 * Declares the camera controller contract: lifecycle hooks, obtaining a preview view, render
 * requests, frame capture and photo taking. CameraParams collects the string options, each but the
 * id with a default, and can be built from a string map. FrameCaptureListener and PictureCallback
 * are the two declared ways results come back.
 */
package com.alibaba.triver.embed.camera;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import camerabase.Size2;

import java.nio.ByteBuffer;
import java.util.Map;

public interface CameraController2 {

    Size2 getTargetFrameSize();

    void onCreate(@NonNull Context context);

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * 获取相机的 PreviewView
     *
     * @param width    width
     * @param height   height
     * @param cameraParams camera params
     */
    View obtainCameraView(int width, int height, CameraParams cameraParams);

    /**
     * Two forms of the render request: one with parsed CameraParams, one with a raw string map
     * that CameraParams.from can turn into the first form.
     */
    void requestRender(int width, int height, @NonNull CameraParams cameraParams);

    void requestRender(int width, int height, @NonNull Map<String, String> params);

    /**
     * Begins a frame capture span that endCaptureFrame closes; FrameCaptureListener is the
     * declared receiver of frames.
     */
    void beginCaptureFame();

    void endCaptureFrame();

    /**
     * 设置 onFrame 回调
     *
     * @param frameCaptureListener frame listener
     */
    void setOnCaptureFrameListener(FrameCaptureListener frameCaptureListener);

    /**
     * 点击拍照
     *
     * @param sourceURL      原始 url
     * @param storeOnPhotosAlbum 是否图片存到相册
     * @param pictureCallback 回调
     */
    void takePicture(String sourceURL, boolean storeOnPhotosAlbum, PictureCallback pictureCallback);

    /**
     * Mutable holder of camera options. Every field is public and also has a getter and setter,
     * and all but cameraId start with a default.
     */
    class  CameraParams{
        public final static String KEY_ID = "id";
        public final static String KEY_FRAME_SIZE = "frameSize";
        public final static String KEY_MODE = "mode";
        // devicePosition, front/back
        public final static String KEY_PARAM_DEVICE_POSITION = "devicePosition";
        public final static String KEY_PARAM_FLASH = "flash";

        /**
         * Has no default and stays null unless set directly or given under the id key.
         */
        public String cameraId;
        // default: normal
        public String mode = "normal";
        // default: medium
        public String frameSize = "medium";
        // default: back
        public  String devicePosition = "back";
        // default: auto
        public String flash = "auto";

        /**
         * Copies each known key only when its value is non-empty, so missing or empty entries keep
         * the defaults. For example, {"flash":"on","mode":""} gives flash on, mode normal,
         * devicePosition back, frameSize medium and cameraId null. Unknown keys are ignored.
         */
        public static CameraParams from(@NonNull Map<String, String> params) {
            CameraParams cameraParams = new CameraParams();

            String devicePosition = params.get(KEY_PARAM_DEVICE_POSITION);
            if (!TextUtils.isEmpty(devicePosition)) {
                cameraParams.devicePosition = devicePosition;
            }
            String flash = params.get(KEY_PARAM_FLASH);
            if (!TextUtils.isEmpty(flash)) {
                cameraParams.flash = flash;
            }

            String id = params.get(KEY_ID);
            if (!TextUtils.isEmpty(id)) {
                cameraParams.cameraId = id;
            }

            String frameSize = params.get(KEY_FRAME_SIZE);
            if (!TextUtils.isEmpty(frameSize)) {
                cameraParams.frameSize = frameSize;
            }
            String mode = params.get(KEY_MODE);
            if (!TextUtils.isEmpty(mode)) {
                cameraParams.mode = mode;
            }

            return cameraParams;
        }

        /**
         * Returns a fresh default instance on each call, so one caller's changes do not reach
         * another's.
         */
        public static CameraParams EMPTY(){
            return new CameraParams();
        }

        /**
         * Returns the frameSize name such as medium, not the Size2 that the controller's
         * getTargetFrameSize returns.
         */
        public String getTargetFrameSize() {
            return frameSize;
        }

        public String getDevicePosition() {
            return devicePosition;
        }

        public String getFlash() {
            return flash;
        }

        public String getMode() {
            return mode;
        }

        public String getId() {
            return cameraId;
        }

        public void setDevicePosition(String devicePosition) {
            this.devicePosition = devicePosition;
        }

        public void setFlash(String flash) {
            this.flash = flash;
        }

        public void setFrameSize(String frameSize) {
            this.frameSize = frameSize;
        }

        public void setId(String cameraId) {
            this.cameraId = cameraId;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }

    /**
     * Receives each captured frame with its width, height and bytes in a ByteBuffer.
     */
    interface FrameCaptureListener {
        void onCaptureFrame(int width, int height, ByteBuffer buffer);
    }

    /**
     * Photo results and errors are both reported as a JSONObject.
     */
    interface PictureCallback {
        void onPictureTaken(JSONObject json);
        void onPictureError(JSONObject json);
    }
}
